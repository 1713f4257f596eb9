/*
 * Converts AverageWeightDataResponse to and from a JSON object whose "key" member holds the date
 * string and whose "value" member holds a float. fromJson records each member it reads in a bit
 * mask. It then calls the constructor directly, or a cached default-arguments constructor when a
 * member is missing. toJson writes both members for every non-null value.
 */
package com.belvarex.trends.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [AverageWeightDataResponse], reading its date from the "key" field
 * and its value from the "value" field.
 **/
class AverageWeightDataResponseJsonAdapter(moshi: Moshi): JsonAdapter<AverageWeightDataResponse>() {
    /**
     * Resolved on first need and reused; volatile makes it visible to other threads, and a race
     * only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AverageWeightDataResponse>? = null

    /**
     * selectName returns the position in this list, so branches 0 and 1 in fromJson depend on this
     * order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "key",
            "value"
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "date",
    )
    private  val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.java,
        emptySet(),
        "value",
    )

    /**
     * Capacity 47 is the exact length: 21 for "GeneratedJsonAdapter(", 25 for the type name, 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("AverageWeightDataResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): AverageWeightDataResponse {
        var date: String? = null
        var value: Float = 0F

        // All bits start set; reading a member clears its bit, and a bit left set tells the
        // constructor to use that parameter's default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                                "date",
                                                "key",
                                                reader,
                                            )
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    value = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                                "value__",
                                                "value",
                                                reader,
                                            )
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both members were read, so date!!
        // cannot fail here. Example: only "key" present leaves 0xfffffffe and falls through.
        if (mask == 0xfffffffc.toInt()) {
            return AverageWeightDataResponse(
                date = date!!,
                value = value,
            )
        }
        // Some fields were absent; use the synthetic constructor that fills in defaults.
        val localConstructor: Constructor<AverageWeightDataResponse> = this.constructorRef
            ?: AverageWeightDataResponse::class.java.getDeclaredConstructor(
                String::class.java,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // An absent value is passed as its 0F placeholder and ignored because its bit is set; the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(date, value, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: AverageWeightDataResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.date)
        writer.name("value")
        floatAdapter.toJson(writer, value.value)

        writer.endObject()
    }
}
