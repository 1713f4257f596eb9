/*
 * Maps a JSON object with a single required "contentData" field onto
 * LessonJson.LessonTemplateVideoData and back. Parsing scans every name in the object, keeps only
 * that field and defers its content to the LessonTemplateVideo adapter obtained from Moshi;
 * writing emits the same one-field shape.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LessonJson_LessonTemplateVideoDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LessonJson.LessonTemplateVideoData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("contentData")

    private val lessonTemplateVideoAdapter: JsonAdapter<LessonTemplateVideo> =
            moshi.adapter(LessonTemplateVideo::class.java, emptySet(), "contentData")

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("LessonJson.LessonTemplateVideoData").append(')')
    }

    override fun fromJson(reader: JsonReader): LessonJson.LessonTemplateVideoData {
        var _reader: JsonReader = reader
        var contentData: LessonTemplateVideo? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> contentData = lessonTemplateVideoAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("contentData", "contentData", _reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // Reached only after endObject, so a missing contentData is reported with the reader's
        // path at the end of the object rather than at a key.
        return LessonJson.LessonTemplateVideoData(
                contentData = contentData ?: throw Util.missingProperty("contentData", "contentData", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LessonJson.LessonTemplateVideoData?) {
        // Accepts non-null values only: callers that may pass null must wrap this adapter with
        // nullSafe(), which writes a JSON null instead of reaching this check.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentData")
        lessonTemplateVideoAdapter.toJson(writer, value_.contentData)
        writer.endObject()
    }
}
