/*
 * Converts HtsFavorite objects to and from JSON objects with Moshi. Four delegate adapters, looked
 * up once from the Moshi instance, handle the required strings, the optional strings, the optional
 * ints and the two booleans. fromJson matches keys by their position in options, and toJson writes
 * all eight keys in that same order. The two boolean flags are tracked in a bit mask. When either
 * flag is absent, the object is built through Kotlin's defaults constructor, whose reflective
 * handle is cached in constructorRef after first use.
 */
package com.belvarex.activity.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HtsFavoriteJsonAdapter(moshi: Moshi) : JsonAdapter<HtsFavorite>() {
    /**
     * Filled lazily on the first read that lacks a flag; volatile so other threads see the stored
     * handle, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<HtsFavorite>? = null

    /**
     * selectName returns indices in this order, so the when branches in fromJson must stay in step
     * with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "activityId",
        "memberId",
        "name",
        "descriptor",
        "minutes",
        "steps",
        "isFavorite",
        "isSteps"
    )

    /**
     * Shared by activityId and name, both of which reject null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "activityId"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "memberId"
    )

    /**
     * Shared by minutes and steps; the boxed Int type lets JSON null map to Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "minutes"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(),
        "isFavorite"
    )

    override fun toString(): String = "GeneratedJsonAdapter(HtsFavorite)"

    override fun fromJson(reader: JsonReader): HtsFavorite {
        reader.beginObject()
        var activityId: String? = null
        var memberId: String? = null
        var name: String? = null
        var descriptor: String? = null
        var minutes: Int? = null
        var steps: Int? = null
        // These are placeholder values; they only count when the matching key was read, otherwise
        // the mask tells the defaults constructor to use the class defaults instead.
        var isFavorite: Boolean = false
        var isSteps: Boolean = false
        // A cleared bit marks a defaulted property that was present in the JSON.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required string that is present but null fails here with unexpectedNull; one
                // that is absent altogether fails later with missingProperty.
                0 -> activityId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("activityId", "activityId", reader)
                1 -> memberId = nullableStringAdapter.fromJson(reader)
                2 -> name =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                3 -> descriptor = nullableStringAdapter.fromJson(reader)
                4 -> minutes = nullableIntAdapter.fromJson(reader)
                5 -> steps = nullableIntAdapter.fromJson(reader)
                6 -> {
                    isFavorite = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isFavorite", "isFavorite", reader)
                    // Clears bit 6, the position of isFavorite among the constructor parameters.
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    isSteps = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSteps", "isSteps", reader)
                    mask = mask and 0x80.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When both flags are read, both bits are cleared: -1 with 0x40 and 0x80 removed equals
        // the inverse of 0xc0, so the primary constructor takes every value directly.
        if (mask == 0xc0.inv()) {
            return HtsFavorite(
                activityId = activityId
                    ?: throw Util.missingProperty("activityId", "activityId", reader),
                memberId = memberId,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                descriptor = descriptor,
                minutes = minutes,
                steps = steps,
                isFavorite = isFavorite,
                isSteps = isSteps
            )
        }
        // Missing flags take the class defaults through the synthetic defaults constructor.
        val localConstructor: Constructor<HtsFavorite> = this.constructorRef
            ?: HtsFavorite::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: JSON with isFavorite but no isSteps leaves mask as the inverse of 0x40, with
        // bit 0x80 still set, so isSteps takes the class default while isFavorite keeps the parsed
        // value; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            activityId ?: throw Util.missingProperty("activityId", "activityId", reader),
            memberId,
            name ?: throw Util.missingProperty("name", "name", reader),
            descriptor,
            minutes,
            steps,
            isFavorite,
            isSteps,
            mask,
            null
        )
    }

    /**
     * Writes every property, nulls included, in the same order as options; a null top-level value
     * must be handled by wrapping the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: HtsFavorite?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activityId")
        stringAdapter.toJson(writer, value_.activityId)
        writer.name("memberId")
        nullableStringAdapter.toJson(writer, value_.memberId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("descriptor")
        nullableStringAdapter.toJson(writer, value_.descriptor)
        writer.name("minutes")
        nullableIntAdapter.toJson(writer, value_.minutes)
        writer.name("steps")
        nullableIntAdapter.toJson(writer, value_.steps)
        writer.name("isFavorite")
        booleanAdapter.toJson(writer, value_.isFavorite)
        writer.name("isSteps")
        booleanAdapter.toJson(writer, value_.isSteps)
        writer.endObject()
    }
}
