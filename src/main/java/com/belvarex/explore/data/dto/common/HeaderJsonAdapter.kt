/*
 * Reads and writes Header as a JSON object with four optional string fields: subtitle, id, title
 * and colorScheme. fromJson records which keys appeared in a bit mask. When all four appear it
 * calls the normal constructor. When any is missing it calls Kotlin's default-arguments
 * constructor, so the class's own defaults fill the gaps. That constructor is found once by
 * reflection and kept in constructorRef, and toJson writes all four names in a fixed order.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HeaderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Header>() {
    /**
     * selectName returns an index into this list, so this order must match the branch numbers in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subtitle", "id", "title",
        "colorScheme")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "subtitle")

    @Volatile
    private var constructorRef: Constructor<Header>? = null

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Header").append(')')
    }

    override fun fromJson(reader: JsonReader): Header {
        var subtitle: String? = null
        var id: String? = null
        var title: String? = null
        var colorScheme: String? = null
        // Starts with every bit set, and each key that is read clears its own bit: subtitle bit 0,
        // id bit 1, title bit 2, colorScheme bit 3. This happens even when the value is JSON null,
        // so an explicit null is kept rather than replaced by a default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    colorScheme = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four bits cleared means every key was present. Example: reading only id and title
        // gives -1 and ~2 and ~4 = 0xfffffff9, so bits 0 and 3 stay set and subtitle and
        // colorScheme take their defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            return Header(
                subtitle = subtitle,
                id = id,
                title = title,
                colorScheme = colorScheme
            )
        } else {
            val localConstructor: Constructor<Header> = this.constructorRef ?:
                    Header::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                subtitle,
                id,
                title,
                colorScheme,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Header?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("colorScheme")
        nullableStringAdapter.toJson(writer, value.colorScheme)
        writer.endObject()
    }
}
