/*
 * Converts LessonImage to and from a JSON object with the keys "url" and "altText", using String
 * adapters taken from the given Moshi instance. fromJson reads the keys in any order into locals,
 * skips unknown keys and then builds the image. toJson writes both keys. url must be present and
 * non-null, while altText may be null or absent.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LessonImageJsonAdapter(moshi: Moshi) : JsonAdapter<LessonImage>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is url and 1 is altText.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "altText")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "altText")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("LessonImage").append(')')
    }

    override fun fromJson(reader: JsonReader): LessonImage {
        reader.beginObject()
        var url: String? = null
        var altText: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for url fails at this point, before the object is
                // finished.
                0 -> url = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                1 -> altText = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing url key throws only after the whole object has been read. A missing altText
        // stays null, so {"url":"a"} gives altText null.
        return LessonImage(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                altText = altText
        )
    }

    override fun toJson(writer: JsonWriter, value_: LessonImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        this.stringAdapter.toJson(writer, value_.url)
        writer.name("altText")
        // Whether a null altText shows up in the output depends on the writer's serializeNulls
        // setting.
        this.nullableStringAdapter.toJson(writer, value_.altText)
        writer.endObject()
    }
}
