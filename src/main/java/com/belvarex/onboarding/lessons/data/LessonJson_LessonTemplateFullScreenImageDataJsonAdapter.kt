/*
 * Maps LessonJson.LessonTemplateFullScreenImageData to and from a JSON object whose only required
 * key, contentData, is read and written by the Moshi adapter for LessonTemplateFullScreenImage.
 * fromJson reads the object completely and then builds the instance with a direct constructor
 * call. Any other key is skipped, and toJson writes just that one key.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LessonJson_LessonTemplateFullScreenImageDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<LessonJson.LessonTemplateFullScreenImageData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("contentData")

    private val lessonTemplateFullScreenImageAdapter:
            JsonAdapter<LessonTemplateFullScreenImage> =
        moshi.adapter(LessonTemplateFullScreenImage::class.java, emptySet(), "contentData")

    /**
     * 66 is the exact length of the label.
     */
    override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(").append("LessonJson.LessonTemplateFullScreenImageData").
                append(')')
    }

    override
    fun fromJson(reader: JsonReader): LessonJson.LessonTemplateFullScreenImageData {
        var contentData: LessonTemplateFullScreenImage? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated contentData key replaces the earlier value; a JSON null throws
                // instead of being stored.
                0 -> contentData = lessonTemplateFullScreenImageAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("contentData", "contentData", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The elvis check runs after endObject, so an object without contentData is fully consumed
        // before the missing-property error is raised.
        return LessonJson.LessonTemplateFullScreenImageData(
                contentData ?: throw Util.missingProperty("contentData", "contentData",
                        reader)
        )
    }

    override
    fun toJson(writer: JsonWriter, value_: LessonJson.LessonTemplateFullScreenImageData?): Unit {
        // Null input is refused rather than written; a nullSafe() wrapper is needed to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentData")
        lessonTemplateFullScreenImageAdapter.toJson(writer, value_.contentData)
        writer.endObject()
    }
}
