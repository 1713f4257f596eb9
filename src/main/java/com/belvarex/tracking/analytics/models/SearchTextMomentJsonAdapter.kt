/*
 * Converts SearchTextMoment to and from JSON for Moshi. fromJson clears one mask bit per key it
 * reads, then calls the plain constructor when all three keys were seen and otherwise the cached
 * default-argument constructor, which substitutes defaults for the missing ones. toJson always
 * writes date, clearEvent and searchText in that order.
 */
package com.belvarex.tracking.analytics.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchTextMomentJsonAdapter(moshi: Moshi) : JsonAdapter<SearchTextMoment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("date", "clearEvent", "searchText")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "date")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "clearEvent")

    @Volatile
    private var constructorRef: Constructor<SearchTextMoment>? = null

    override fun fromJson(reader: JsonReader): SearchTextMoment {
        reader.beginObject()
        // Bits 0, 1 and 2 stay set until date, clearEvent and searchText are read; a set bit makes
        // the default-argument constructor use that parameter's default.
        var mask0 = -1
        var date: String? = null
        // It starts at false so a non-null boolean can always be passed on; if the key is missing,
        // its still-set mask bit makes the constructor use its own default instead.
        var clearEvent: Boolean = false
        var searchText: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    clearEvent = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("clearEvent", "clearEvent", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    searchText = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("searchText", "searchText", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // -0x8 is 0xFFFFFFF8, so all three low bits are cleared. For example,
        // {"date":"d","searchText":"s"} gives -1 and 0xfffffffe and 0xfffffffb = -6, so the
        // reflective path runs with bit 1 set and clearEvent takes its default.
        return if (mask0 == -0x8) {
            // All parameters present
            SearchTextMoment(date!!, clearEvent, searchText!!)
        } else {
            // Reflectively invoke the synthetic constructor
            val localConstructor: Constructor<SearchTextMoment> = this.constructorRef ?: SearchTextMoment::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 is passed as the bitmask argument, and the trailing null fills the
            // constructor-marker parameter.
            localConstructor.newInstance(date, clearEvent, searchText, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SearchTextMoment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("date")
            stringAdapter.toJson(this, value.date)
            name("clearEvent")
            booleanAdapter.toJson(this, value.clearEvent)
            name("searchText")
            stringAdapter.toJson(this, value.searchText)
            endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"SearchTextMoment"})"
    }
}
