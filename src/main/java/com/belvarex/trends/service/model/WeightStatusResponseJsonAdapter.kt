/*
 * Reads and writes WeightStatusResponse as a six-key JSON object. fromJson reads each recognised
 * value into a local and clears that field's bit in a mask. It then builds the object through the
 * primary constructor when every key was seen. Otherwise it uses Kotlin's synthetic defaults
 * constructor, which it finds by reflection and caches in constructorRef. toJson writes all six
 * keys in a fixed order with the same adapters.
 */
package com.belvarex.trends.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WeightStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WeightStatusResponse>() {

    companion object {
        /**
         * The position of each name here is the case number in fromJson's when, so the two must
         * change together.
         */
        private val OPTIONS = JsonReader.Options.of(
            "targetDays", "achieved", "unit", "appMessages", "extraWeightData", "error"
        )
    }

    /**
     * Keeps the reflected defaults constructor after the first partial object, so later ones skip
     * getDeclaredConstructor.
     */
    @Volatile
    private var constructorRef: Constructor<WeightStatusResponse>? = null

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "targetDays")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "units")
    private val nullableAppMessageAdapter =
        moshi.adapter<AppMessageResponse?>(AppMessageResponse::class.java, emptySet(), "appMessages")
    private val extraWeightDataAdapter =
        moshi.adapter<ExtraWeightDataResponse>(ExtraWeightDataResponse::class.java, emptySet(), "extraWeightData")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "error")


    override fun fromJson(reader: JsonReader): WeightStatusResponse {
        var targetDays: Int = 0
        var achieved: Int = 0
        var unit: String? = null
        var appMessages: AppMessageResponse? = null
        var extraWeightData: ExtraWeightDataResponse? = null
        var error: Boolean = false
        // Bit n is cleared when the key at OPTIONS index n is read, so any bit still set marks a
        // field to default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(OPTIONS)) {
                0 -> {
                    // A JSON null here fails through Util.unexpectedNull rather than falling back
                    // to the default.
                    targetDays = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("targetDays", "targetDays", reader)
                    mask0 = mask0 and 0b1.inv()
                }

                1 -> {
                    achieved = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("achievedDays", "achieved", reader)
                    mask0 = mask0 and 0b10.inv()
                }

                2 -> {
                    unit = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("units", "unit", reader)
                    mask0 = mask0 and 0b100.inv()
                }

                3 -> {
                    // An explicit JSON null is accepted and still clears the bit, so appMessages
                    // is null whether sent as null or left out.
                    appMessages = nullableAppMessageAdapter.fromJson(reader)
                    mask0 = mask0 and 0b1000.inv()
                }

                4 -> {
                    extraWeightData = extraWeightDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "extraWeightData", "extraWeightData", reader
                        )
                    mask0 = mask0 and 0b10000.inv()
                }

                5 -> {
                    error = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("error", "error", reader)
                    mask0 = mask0 and 0b100000.inv()
                }
                else -> {
                    // Unknown keys are skipped with their values, so extra fields in the reply do
                    // not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -64: all six fields were present, so no defaults are needed
        return if (mask0 == -64) {
            // The !! calls hold here because clear bits 2 and 4 mean unit and extraWeightData were
            // read as non-null values.
            WeightStatusResponse(
                targetDays = targetDays,
                achievedDays = achieved,
                units = unit!!,
                appMessages = appMessages,
                extraWeightData = extraWeightData!!,
                error = error
            )
        } else {
            // Suppose only targetDays and unit are present: -1 & ~1 & ~4 = -6, which leaves bits
            // 1, 3, 4 and 5 set. So achievedDays becomes 0, appMessages null, extraWeightData a
            // new ExtraWeightDataResponse() and error false.
            val constructor: Constructor<WeightStatusResponse> = this.constructorRef
                ?: WeightStatusResponse::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    AppMessageResponse::class.java, ExtraWeightDataResponse::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Unread slots such as unit may be null here; the constructor replaces every slot
            // flagged in mask0 with its default.
            constructor.newInstance(
                targetDays,
                achieved,
                unit,
                appMessages,
                extraWeightData,
                error,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WeightStatusResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // The key names match OPTIONS, so output read back by fromJson sets every bit and takes
        // the primary-constructor path.
        writer.beginObject()
        writer.name("targetDays")
        intAdapter.toJson(writer, value_.targetDays)
        writer.name("achieved")
        intAdapter.toJson(writer, value_.achievedDays)
        writer.name("unit")
        stringAdapter.toJson(writer, value_.units)
        writer.name("appMessages")
        nullableAppMessageAdapter.toJson(writer, value_.appMessages)
        writer.name("extraWeightData")
        extraWeightDataAdapter.toJson(writer, value_.extraWeightData)
        writer.name("error")
        booleanAdapter.toJson(writer, value_.error)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(WeightStatusResponse)"
}
