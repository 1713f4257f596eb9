/*
 * Converts TrackedExerciseResponse to and from a JSON object with the keys metrics, exercises and
 * connections. fromJson reads each known key through a delegate adapter, rejects explicit nulls,
 * skips unknown keys and records in a bitmask whether connections appeared. If it did, the primary
 * constructor is called directly. If not, the Kotlin defaults constructor is looked up once,
 * cached, and left to fill in connections. toJson writes all three keys in a fixed order.
 */
package com.belvarex.activity.dashboard.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.activity.common.model.HtsExercise
import com.belvarex.activity.common.model.HtsProvider
import com.belvarex.activity.dashboard.model.HtsActivityMetrics
import java.lang.reflect.Constructor

class TrackedExerciseResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TrackedExerciseResponse>() {
    @Volatile
    private var constructorRef: Constructor<TrackedExerciseResponse>? = null

    /**
     * The indices 0, 1 and 2 returned by selectName map to the branches in fromJson, so this order
     * must match them.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("metrics", "exercises", "connections")

    private val htsActivityMetricsAdapter: JsonAdapter<HtsActivityMetrics> =
        moshi.adapter<HtsActivityMetrics>(
            HtsActivityMetrics::class.java,
            emptySet(),
            "metrics",
        )

    private val listOfHtsExerciseAdapter: JsonAdapter<List<HtsExercise>> =
        moshi.adapter<List<HtsExercise>>(
            Types.newParameterizedType(
                List::class.java,
                HtsExercise::class.java,
            ),
            emptySet(),
            "exercises",
        )

    private val listOfHtsProviderAdapter: JsonAdapter<List<HtsProvider>> =
        moshi.adapter<List<HtsProvider>>(
            Types.newParameterizedType(
                List::class.java,
                HtsProvider::class.java,
            ),
            emptySet(),
            "connections",
        )

    override fun toString(): String = "GeneratedJsonAdapter(${"TrackedExerciseResponse"})"

    /**
     * Must be called with the reader positioned at the start of a JSON object.
     */
    override fun fromJson(reader: JsonReader): TrackedExerciseResponse {
        var metrics: HtsActivityMetrics? = null
        var exercises: List<HtsExercise>? = null
        var connections: List<HtsProvider>? = null
        // All bits set means every defaultable parameter counts as absent; bit 2 (value 4) stands
        // for connections, the third constructor parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present key holding JSON null throws unexpectedNull; a key that never
                    // appears is reported later as missingProperty.
                    metrics =
                        htsActivityMetricsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "metrics",
                            "metrics",
                            reader,
                        )
                }

                1 -> {
                    exercises =
                        listOfHtsExerciseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "exercises",
                            "exercises",
                            reader,
                        )
                }

                2 -> {
                    connections =
                        listOfHtsProviderAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "connections",
                            "connections",
                            reader,
                        )
                    // Clears bit 2: -1 and 0xfffffffb gives 0xfffffffb, which is -5 as an Int.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {

                    // Unknown keys are skipped by name and value so the reader stays aligned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bit 2 is ever cleared, so -5 means connections was read and no default is needed.
        if (mask0 == 0xfffffffb.toInt()) {
            return TrackedExerciseResponse(
                metrics = metrics ?: throw Util.missingProperty(
                    "metrics",
                    "metrics",
                    reader,
                ),
                exercises = exercises ?: throw Util.missingProperty(
                    "exercises",
                    "exercises",
                    reader,
                ),
                connections = connections as List<HtsProvider>,
            )
        } else {
            // The constructor's signature is the three properties, then the Int mask, then the
            // marker type that tells it apart from the primary constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TrackedExerciseResponse> =
                this.constructorRef ?: TrackedExerciseResponse::class.java.getDeclaredConstructor(
                    HtsActivityMetrics::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // With connections absent, the mask is still -1 and null is passed for it, so the
            // constructor substitutes its own default. The metrics and exercises parameters remain
            // required here too.
            return localConstructor.newInstance(
                metrics ?: throw Util.missingProperty(
                    "metrics",
                    "metrics",
                    reader,
                ),
                exercises ?: throw Util.missingProperty(
                    "exercises",
                    "exercises",
                    reader,
                ),
                connections,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TrackedExerciseResponse?,
    ) {
        // Null input is refused rather than written as JSON null; nullable values need the
        // nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property, connections included, is always written, so output read back through
        // fromJson takes the direct-constructor path.
        writer.beginObject()
        writer.name("metrics")
        htsActivityMetricsAdapter.toJson(writer, value_.metrics)
        writer.name("exercises")
        listOfHtsExerciseAdapter.toJson(writer, value_.exercises)
        writer.name("connections")
        listOfHtsProviderAdapter.toJson(writer, value_.connections)
        writer.endObject()
    }
}
