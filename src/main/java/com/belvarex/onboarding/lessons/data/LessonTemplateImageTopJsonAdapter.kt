/*
 * Converts LessonTemplateImageTop to and from a JSON object with the keys id, analytics,
 * buttonText, title, description and image. fromJson reads the names in any order and matches each
 * one against options by its index. It stores each value in a nullable local and builds the object
 * only after endObject, so a missing required key is reported once the whole object has been
 * consumed. Three delegate adapters, fetched from Moshi at construction, decode the values. toJson
 * writes the same six keys in a fixed order, and only analytics may be absent or null.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LessonTemplateImageTopJsonAdapter(moshi: Moshi) : JsonAdapter<LessonTemplateImageTop>() {
    /**
     * selectName returns each name's position in this list, so the when branches in fromJson
     * depend on this order; for example "title" is 3, and inserting or moving a name means
     * renumbering the branches.
     */
    private val options = JsonReader.Options.of("id", "analytics", "buttonText", "title",
            "description", "image")

    /**
     * This single String adapter serves id, buttonText, title and description alike.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val nullableLessonAnalyticsActionAdapter = moshi.adapter<LessonAnalyticsAction?>(LessonAnalyticsAction::class.java, emptySet(), "analytics")
    private val lessonImageAdapter = moshi.adapter<LessonImage>(LessonImage::class.java, emptySet(), "image")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "LessonTemplateImageTop" + ")"
    }

    override fun fromJson(reader: JsonReader): LessonTemplateImageTop {
        reader.beginObject()
        // The locals start as null so that a key never seen can be detected after the loop; a
        // repeated key simply overwrites the earlier value, so the last one wins.
        var id: String? = null
        var analytics: LessonAnalyticsAction? = null
        var buttonText: String? = null
        var title: String? = null
        var description: String? = null
        var image: LessonImage? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required string fails here at once, which is
                // separate from the missingProperty check for an absent key.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                // No null check: analytics is null both when it is written as null and when it is
                // absent.
                1 -> analytics = nullableLessonAnalyticsActionAdapter.fromJson(reader)
                2 -> buttonText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "buttonText", "buttonText", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                4 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description", "description", reader)
                5 -> image = lessonImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "image", "image", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown name and its whole value, including any nested object or
                    // array, must be consumed, otherwise the next selectName would land on the
                    // value instead of a name.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before any missing-key check, so those errors come only after the
        // whole object has been read.
        reader.endObject()
        // Every field except analytics falls back to missingProperty when its key never appeared.
        return LessonTemplateImageTop(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                analytics = analytics,
                buttonText = buttonText ?: throw Util.missingProperty("buttonText", "buttonText",
                        reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                description = description ?: throw Util.missingProperty("description",
                        "description", reader),
                image = image ?: throw Util.missingProperty("image", "image", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LessonTemplateImageTop?) {
        // This adapter rejects a null value, so callers that need nullable values must wrap it
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in the same order as options, and analytics is passed to its
        // adapter even when it is null.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("analytics")
        nullableLessonAnalyticsActionAdapter.toJson(writer, value_.analytics)
        writer.name("buttonText")
        stringAdapter.toJson(writer, value_.buttonText)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("image")
        lessonImageAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
