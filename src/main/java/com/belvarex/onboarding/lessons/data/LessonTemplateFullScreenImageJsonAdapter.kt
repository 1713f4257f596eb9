/*
 * Converts LessonTemplateFullScreenImage to and from a JSON object with Moshi, following the same
 * pattern as the callout adapter. fromJson fills nullable locals in any key order, skips unknown
 * keys and checks id, buttonText and image only after the object closes. toJson writes the four
 * properties in a fixed order.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LessonTemplateFullScreenImageJsonAdapter(moshi: Moshi) : JsonAdapter<LessonTemplateFullScreenImage>() {
    /**
     * The when in fromJson uses these positions: 0 id, 1 analytics, 2 buttonText, 3 image.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "analytics", "buttonText", "image")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val nullableLessonAnalyticsActionAdapter: JsonAdapter<LessonAnalyticsAction?> =
            moshi.adapter(LessonAnalyticsAction::class.java, emptySet(), "analytics")

    private val lessonImageAdapter: JsonAdapter<LessonImage> = moshi.adapter(LessonImage::class.java,
            emptySet(), "image")

    /**
     * Capacity 51 is exact: 21 for the prefix, 29 for the class name, 1 for the closing
     * parenthesis.
     */
    override fun toString(): String {
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("LessonTemplateFullScreenImage").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): LessonTemplateFullScreenImage {
        var id: String? = null
        var analytics: LessonAnalyticsAction? = null
        var buttonText: String? = null
        var image: LessonImage? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for id fails at once; an absent id fails only after the
                    // loop.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                }
                // Only analytics accepts null, whether written as null or left out.
                1 -> analytics = nullableLessonAnalyticsActionAdapter.fromJson(reader)
                2 -> {
                    buttonText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "buttonText", "buttonText", reader)
                }
                3 -> {
                    image = lessonImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "image", "image", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping just the name would leave the value unread and the loop positioned
                    // wrongly.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are reported in the order id, buttonText, image, so only the first
        // missing one is named.
        return LessonTemplateFullScreenImage(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                analytics = analytics,
                buttonText = buttonText ?: throw Util.missingProperty("buttonText",
                        "buttonText", reader),
                image = image ?: throw Util.missingProperty("image", "image", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LessonTemplateFullScreenImage?) {
        // Null can only be written through a nullSafe() wrapper around this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        // A null analytics is named here; the writer's serializeNulls setting decides whether it
        // appears.
        writer.name("analytics")
        nullableLessonAnalyticsActionAdapter.toJson(writer, value_.analytics)
        writer.name("buttonText")
        stringAdapter.toJson(writer, value_.buttonText)
        writer.name("image")
        lessonImageAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
