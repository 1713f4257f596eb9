/*
 * Converts GuidanceText to and from a JSON object with text and link keys, using a String adapter
 * for the required text and a nullable String adapter for link. fromJson fills locals and clears a
 * mask bit when link appears. If link was read, it calls the two-argument constructor directly. If
 * link was absent, it calls the reflected default-argument constructor cached in constructorRef,
 * so GuidanceText's own default for link applies.
 */
package com.belvarex.tutorial.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GuidanceTextJsonAdapter(moshi: Moshi): JsonAdapter<GuidanceText>() {
    /**
     * Position in this list is the index that selectName returns: 0 for text and 1 for link,
     * matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "link")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "text")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "link")

    /**
     * The reflective constructor lookup happens on first need and is stored here; volatile makes
     * the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<GuidanceText>? = null

    override fun toJson(writer: JsonWriter, value_: GuidanceText?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.endObject()
    }

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): GuidanceText {
        var text: String? = null
        var link: String? = null
        // Each cleared bit marks a parameter read from JSON; set bits fall back to the constructor default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values, so extra fields in the
            // JSON do not fail parsing.
            when (reader.selectName(options)) {
                0 -> text =
                        stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("text", "text", reader)
                1 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -3 is -1 with only bit 1 cleared, which means link was read. text never touches the
        // mask, because it is required and its absence throws instead.
        if (mask == -3) {
            return GuidanceText(
                    text ?: throw Util.missingProperty("text", "text", reader),
                    link)
        }
        val localConstructor: Constructor<GuidanceText> = this.constructorRef
                ?: GuidanceText::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        return localConstructor.newInstance(
                text ?: throw Util.missingProperty("text", "text", reader),
                link,
                mask,
                null)
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("GuidanceText").append(')')
    }

}
