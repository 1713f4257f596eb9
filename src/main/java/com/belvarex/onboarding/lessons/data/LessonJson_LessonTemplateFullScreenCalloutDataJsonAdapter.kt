/*
 * Converts LessonJson.LessonTemplateFullScreenCalloutData to and from a JSON object that holds a
 * single required contentData key. The value of that key is delegated to the Moshi adapter for
 * LessonTemplateFullScreenCallout. No parameter is tracked as defaulted, so fromJson calls the
 * constructor directly, with no mask and no reflective lookup.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LessonJson_LessonTemplateFullScreenCalloutDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<LessonJson.LessonTemplateFullScreenCalloutData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("contentData")

    private val lessonTemplateFullScreenCalloutAdapter: JsonAdapter<LessonTemplateFullScreenCallout>
            = moshi.adapter(LessonTemplateFullScreenCallout::class.java, emptySet(), "contentData")

    /**
     * 68 is the exact length of the label.
     */
    override fun toString(): String = buildString(68) {
        append("GeneratedJsonAdapter(").append("LessonJson.LessonTemplateFullScreenCalloutData").
                append(')')
    }

    override fun fromJson(reader: JsonReader): LessonJson.LessonTemplateFullScreenCalloutData {
        var contentData: LessonTemplateFullScreenCallout? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once; a missing key throws only after the object is
                // closed, so {} fails with a missing-property error.
                0 -> contentData = lessonTemplateFullScreenCalloutAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("contentData", "contentData", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // cause a failure.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LessonJson.LessonTemplateFullScreenCalloutData(
                contentData ?: throw Util.missingProperty("contentData", "contentData",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LessonJson.LessonTemplateFullScreenCalloutData?): Unit {
        // Null is rejected here; writing null needs a nullSafe() wrapper around this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentData")
        lessonTemplateFullScreenCalloutAdapter.toJson(writer, value_.contentData)
        writer.endObject()
    }
}
