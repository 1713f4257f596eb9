/*
 * Converts LessonTemplateVideo to and from JSON by hand, handing each field to a Moshi adapter
 * that the constructor fetches once. fromJson reads the object's keys in any order and matches
 * each one by index against options. It builds the object only after endObject. toJson writes all
 * five keys in a fixed order, and it writes null for optional fields that have no value.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LessonTemplateVideoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LessonTemplateVideo>() {
    /**
     * The index order here must match the branches in fromJson: 0 is id, 1 analytics, 2
     * buttonText, 3 videoURL and 4 altText.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "analytics",
            "buttonText", "videoURL", "altText")
    /**
     * Serves both id and buttonText.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")
    private val nullableLessonAnalyticsActionAdapter: JsonAdapter<LessonAnalyticsAction?> =
            moshi.adapter(LessonAnalyticsAction::class.java, emptySet(), "analytics")
    private val lessonVideoAdapter: JsonAdapter<LessonVideo> = moshi.adapter(LessonVideo::class.java,
            emptySet(), "video")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "altText")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("LessonTemplateVideo").append(')')
    }

    override fun fromJson(reader: JsonReader): LessonTemplateVideo {
        var id: String? = null
        var analytics: LessonAnalyticsAction? = null
        var buttonText: String? = null
        var video: LessonVideo? = null
        var altText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for keys that are not in options, and a repeated key
            // overwrites the value read earlier.
            when (reader.selectName(options)) {
                // An explicit JSON null for id fails here at once, while an absent id fails later
                // as a missing property.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> analytics = nullableLessonAnalyticsActionAdapter.fromJson(reader)
                2 -> buttonText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonText",
                        "buttonText", reader)
                // Error messages pair the Kotlin property video with its JSON key videoURL.
                3 -> video = lessonVideoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("video",
                        "videoURL", reader)
                4 -> altText = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields still null at this point were never present. For example,
        // {"id":"a","buttonText":"b"} throws missingProperty for video, while analytics and
        // altText just stay null.
        return LessonTemplateVideo(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                analytics = analytics,
                buttonText = buttonText ?: throw Util.missingProperty("buttonText",
                        "buttonText", reader),
                video = video ?: throw Util.missingProperty("video", "videoURL", reader),
                altText = altText
        )
    }

    override fun toJson(writer: JsonWriter, value_: LessonTemplateVideo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("analytics")
        nullableLessonAnalyticsActionAdapter.toJson(writer, value_.analytics)
        writer.name("buttonText")
        stringAdapter.toJson(writer, value_.buttonText)
        // Writes the key videoURL rather than the property name, so the output reads back through
        // fromJson.
        writer.name("videoURL")
        lessonVideoAdapter.toJson(writer, value_.video)
        writer.name("altText")
        nullableStringAdapter.toJson(writer, value_.altText)
        writer.endObject()
    }
}
