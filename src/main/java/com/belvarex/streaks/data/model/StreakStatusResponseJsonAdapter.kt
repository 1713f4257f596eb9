/*
 * Moshi adapter that reads and writes a StreakStatusResponse as a JSON object with the keys
 * current, hasTrackedToday and hasTrackedYesterday. fromJson gathers each key into a local and
 * uses a bit mask to record whether hasTrackedYesterday appeared. It then builds the object either
 * through the plain constructor or through a reflected default-argument constructor cached in
 * constructorRef. toJson writes the three keys back in a fixed order.
 */
package com.belvarex.streaks.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StreakStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StreakStatusResponse>() {

    /**
     * The key order here fixes the indexes that selectName returns: 0 for current, 1 for
     * hasTrackedToday and 2 for hasTrackedYesterday.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("current", "hasTrackedToday", "hasTrackedYesterday")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "current")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasTrackedToday")

    /**
     * Uses the boxed Boolean type, so an explicit JSON null for hasTrackedYesterday reads as null
     * instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasTrackedYesterday")

    /**
     * Filled on the first read that lacks hasTrackedYesterday; Volatile makes the cached
     * constructor visible to other threads, and two racing threads at worst both look it up.
     */
    @Volatile
    private var constructorRef: Constructor<StreakStatusResponse>? = null

    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(")
            append("StreakStatusResponse")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): StreakStatusResponse {
        var current: Int? = null
        var hasTrackedToday: Boolean? = null
        var hasTrackedYesterday: Boolean? = null
        // All bits start set. Bit 2 (value 4) stands for hasTrackedYesterday and is cleared once
        // that key is read, so a bit still set tells the default-argument constructor to use the
        // declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> {
                    current = intAdapter.fromJson(reader)
                    // A missing current is only caught after the loop, but a present JSON null
                    // fails here at once.
                    if (current == null) {
                        throw Util.unexpectedNull("current", "current", reader)
                    }
                }

                1 -> {
                    hasTrackedToday = booleanAdapter.fromJson(reader)
                    if (hasTrackedToday == null) {
                        throw Util.unexpectedNull(
                            "hasTrackedToday",
                            "hasTrackedToday",
                            reader
                        )
                    }
                }

                2 -> {
                    hasTrackedYesterday = nullableBooleanAdapter.fromJson(reader)
                    // -5 is every bit except 4, so this clears bit 2 even when the value read is
                    // null; an explicit null is kept rather than replaced by the default.
                    mask0 = mask0 and -5
                }

                -1 -> {
                    // Unknown keys are skipped along with their values; a repeated known key
                    // simply overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality means bit 2 was cleared, so the parameter with a default got a value and the
        // direct constructor is enough. For example, an object with all three keys goes from -1 to
        // -1 and -5 = -5.
        if (mask0 == -5) {
            @Suppress("UNCHECKED_CAST")
            return StreakStatusResponse(
                current = current ?: throw Util.missingProperty("current", "current", reader),
                hasTrackedToday = hasTrackedToday ?: throw Util.missingProperty(
                    "hasTrackedToday",
                    "hasTrackedToday",
                    reader
                ),
                hasTrackedYesterday = hasTrackedYesterday
            )
        }

        // Reached when hasTrackedYesterday was absent and mask0 is still -1; the synthetic
        // constructor takes the three values, the mask and a null marker.
        val localConstructor: Constructor<StreakStatusResponse> =
            this.constructorRef ?: StreakStatusResponse::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            current ?: throw Util.missingProperty("current", "current", reader),
            hasTrackedToday ?: throw Util.missingProperty(
                "hasTrackedToday",
                "hasTrackedToday",
                reader
            ),
            hasTrackedYesterday,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value_: StreakStatusResponse?) {
        // Null values are refused here; callers that need null output wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current")
        intAdapter.toJson(writer, value_.current)

        writer.name("hasTrackedToday")
        booleanAdapter.toJson(writer, value_.hasTrackedToday)

        writer.name("hasTrackedYesterday")
        nullableBooleanAdapter.toJson(writer, value_.hasTrackedYesterday)

        writer.endObject()
    }
}
