/*
 * Reads and writes a JSON object with the optional keys tag, type and slug as a Data instance.
 * fromJson collects each known key through shared nullable adapters and records in a bit mask
 * which keys appeared. When all three appear it calls the plain constructor; otherwise it calls a
 * reflected constructor that fills the absent ones with their defaults. toJson writes the three
 * keys back in a fixed order.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
    /**
     * Cached after the first lookup so later parses skip reflection; volatile so that a value
     * stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<Data>? = null

    /**
     * The index order here drives the when branches below: 0 is tag, 1 is type and 2 is slug.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tag", "type", "slug")
    private val nullableTagAdapter: JsonAdapter<Tag?> = moshi.adapter(Tag::class.java, emptySet(), "tag")
    /**
     * Shared by type and slug; it accepts JSON null, so an explicit null is stored rather than
     * replaced by a default.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun toString(): String = "GeneratedJsonAdapter(Data)"

    override fun fromJson(reader: JsonReader): Data {
        reader.beginObject()
        var tagParse: Tag? = null
        var typeParse: String? = null
        var slugParse: String? = null
        // A set bit marks a property that was absent and takes its constructor default
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    tagParse = this.nullableTagAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    typeParse = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    slugParse = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields never
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Clearing bits 1, 2 and 4 from -1 gives -8, which means every key appeared. For example,
        // if only tag is present, mask0 ends at -2, and the constructor below fills type and slug
        // with their defaults.
        if (mask0 == -8) {
            return Data(
                tag = tagParse,
                type = typeParse,
                slug = slugParse
            )
        }
        val localConstructor: Constructor<Data> = this.constructorRef
            ?: Data::class.java.getDeclaredConstructor(
                Tag::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the constructor which arguments to ignore; the trailing null fills the
        // marker parameter that only sets this constructor's signature apart.
        return localConstructor.newInstance(tagParse, typeParse, slugParse, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Data?) {
        // Only non-null values can be written; a caller that needs null support must wrap this
        // adapter with nullSafe.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("tag")
        nullableTagAdapter.toJson(writer, value.tag)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value.slug)
        writer.endObject()
    }
}
