/*
 * Reads and writes LessonTemplateLargeImageHeadline as a JSON object with the keys id, analytics,
 * buttonText, title and image. fromJson loops over the object's names, sends each one to a branch
 * by its index in options and keeps the values in nullable locals. Only after endObject does it
 * check that every required key arrived. Three adapters fetched from Moshi at construction decode
 * the values, and the String one is shared by id, buttonText and title. toJson emits the five keys
 * in the same fixed order.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LessonTemplateLargeImageHeadlineJsonAdapter(moshi: Moshi) :
        JsonAdapter<LessonTemplateLargeImageHeadline>() {
    /**
     * The when branches 0 to 4 in fromJson follow these positions, so "image" is index 4 and any
     * change here must be matched there.
     */
    private val options = JsonReader.Options.of("id", "analytics", "buttonText", "title", "image")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val nullableLessonAnalyticsActionAdapter = moshi.adapter<LessonAnalyticsAction?>(LessonAnalyticsAction::class.java, emptySet(), "analytics")
    private val lessonImageAdapter = moshi.adapter<LessonImage>(LessonImage::class.java, emptySet(), "image")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "LessonTemplateLargeImageHeadline" + ")"
    }

    override fun fromJson(reader: JsonReader): LessonTemplateLargeImageHeadline {
        reader.beginObject()
        var id: String? = null
        var analytics: LessonAnalyticsAction? = null
        var buttonText: String? = null
        var title: String? = null
        var image: LessonImage? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key fails at once; an absent key fails later, when
                // the object is built.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                // analytics is the only value read without a null check, so it may be null or
                // absent.
                1 -> analytics = nullableLessonAnalyticsActionAdapter.fromJson(reader)
                2 -> buttonText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "buttonText", "buttonText", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                4 -> image = lessonImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "image", "image", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested content included, which keeps the
                    // loop aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields throw missingProperty if they were never read, while analytics stays
        // null.
        return LessonTemplateLargeImageHeadline(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                analytics = analytics,
                buttonText = buttonText ?: throw Util.missingProperty("buttonText", "buttonText",
                        reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                image = image ?: throw Util.missingProperty("image", "image", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LessonTemplateLargeImageHeadline?) {
        // Null input is rejected, so nullable uses must go through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key order matches options, and analytics is written through its adapter even when it
        // is null.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("analytics")
        nullableLessonAnalyticsActionAdapter.toJson(writer, value_.analytics)
        writer.name("buttonText")
        stringAdapter.toJson(writer, value_.buttonText)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("image")
        lessonImageAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
