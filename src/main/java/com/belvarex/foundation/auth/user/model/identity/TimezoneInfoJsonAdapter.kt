/*
 * Reads and writes TimezoneInfo as a JSON object with timezoneName and timezoneOffset, using one
 * nullable String adapter for both. Reading tracks which keys appeared in a bit mask, skips
 * unknown keys and keeps the last value of a repeated key. Writing always names both fields, so
 * nulls show up only if the writer serializes nulls.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TimezoneInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TimezoneInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("timezoneName", "timezoneOffset")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "timezoneName")

    override fun toString(): String = "GeneratedJsonAdapter(TimezoneInfo)"

    @Volatile
    private var constructorRef: Constructor<TimezoneInfo>? = null

    override fun fromJson(reader: JsonReader): TimezoneInfo {
        // All bits start set, and reading timezoneName clears 0x1 while timezoneOffset clears 0x2;
        // any bit left set marks a parameter to default.
        var mask0 = -1
        var timezoneName: String? = null
        var timezoneOffset: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    timezoneName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    timezoneOffset = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Seeing both keys leaves 0xfffffffc and uses the direct constructor. For
        // {"timezoneName":"UTC"} the mask is 0xfffffffe, so the defaults constructor runs and
        // timezoneOffset takes its declared default, null.
        if (mask0 == 0xfffffffc.toInt()) {
            return TimezoneInfo(
                timezoneName = timezoneName,
                timezoneOffset = timezoneOffset
            )
        } else {
            val localConstructor: Constructor<TimezoneInfo> = this.constructorRef ?:
            TimezoneInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // The arguments follow the signature looked up above: both strings, then the mask,
            // then null for the marker.
            return localConstructor.newInstance(
                timezoneName,
                timezoneOffset,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TimezoneInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("timezoneName")
        nullableStringAdapter.toJson(writer, value.timezoneName)

        writer.name("timezoneOffset")
        nullableStringAdapter.toJson(writer, value.timezoneOffset)

        writer.endObject()
    }
}
