/*
 * Converts LessonTemplateVisualListImageBottom objects to and from JSON with Moshi. fromJson
 * matches keys in any order against a fixed name table and hands each value to an adapter taken
 * from the Moshi instance at construction. It keeps the values in nullable locals and builds the
 * object only after the closing brace. Required strings, items and image fail on JSON null or when
 * absent; analytics and avatar may be null or missing. toJson writes all eight keys in a fixed
 * order.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class LessonTemplateVisualListImageBottomJsonAdapter(moshi: Moshi) :
        JsonAdapter<LessonTemplateVisualListImageBottom>() {
    /**
     * The position of each name is the index selectName returns, so this order must match the when
     * branches in fromJson; for example "items" is 5 and "avatar" is 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "analytics",
            "buttonText", "title", "description", "items", "image", "avatar")

    /**
     * This one adapter reads and writes all four required string fields, and the null checks for
     * them are made at each call site in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val nullableLessonAnalyticsActionAdapter:
            JsonAdapter<LessonAnalyticsAction?> =
            moshi.adapter<LessonAnalyticsAction?>(LessonAnalyticsAction::class.java, emptySet(),
            "analytics")

    private val listOfLessonVisualListItemAdapter:
            JsonAdapter<List<LessonVisualListItem>> =
            moshi.adapter<List<LessonVisualListItem>>(Types.newParameterizedType(List::class.java,
            LessonVisualListItem::class.java), emptySet(), "items")

    /**
     * image and avatar share the LessonImage type but use separate adapters, because image is
     * required and a null for it is rejected, while avatar is optional.
     */
    private val lessonImageAdapter: JsonAdapter<LessonImage> = moshi.adapter<LessonImage>(
            LessonImage::class.java, emptySet(), "image")

    private val nullableLessonImageAdapter: JsonAdapter<LessonImage?> =
            moshi.adapter<LessonImage?>(LessonImage::class.java, emptySet(), "avatar")

    override fun toString(): String {
        // The capacity is the exact length of the result: 21 characters of prefix, 35 of class
        // name and 1 closing parenthesis make 57.
        return buildString(57) {
            append("GeneratedJsonAdapter(")
                    .append("LessonTemplateVisualListImageBottom")
                    .append(')')
        }
    }

    override fun fromJson(reader: JsonReader): LessonTemplateVisualListImageBottom {
        // The current token must be the start of an object, otherwise the reader throws before any
        // field is read.
        reader.beginObject()
        var id: String? = null
        var analytics: LessonAnalyticsAction? = null
        var buttonText: String? = null
        var title: String? = null
        var description: String? = null
        var items: List<LessonVisualListItem>? = null
        var image: LessonImage? = null
        var avatar: LessonImage? = null
        // Every local starts as null so that keys absent from the JSON can be detected after the
        // loop; a key that appears twice simply overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here at once through
                // unexpectedNull, which is a separate error from the key being absent.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                // analytics keeps a JSON null as null and stays null when the key is missing, so
                // it never causes an error.
                1 -> analytics = nullableLessonAnalyticsActionAdapter.fromJson(reader)
                2 -> buttonText = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("buttonText", "buttonText", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("title", "title", reader)
                4 -> description = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("description", "description", reader)
                5 -> items = listOfLessonVisualListItemAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("items", "items", reader)
                6 -> image = lessonImageAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("image", "image", reader)
                7 -> avatar = nullableLessonImageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before construction, so the reader sits after this object
        // whether the build succeeds or throws.
        reader.endObject()
        // Absent required keys are checked in argument order, so a JSON object that lacks both
        // title and items reports title; analytics and avatar pass through as they are.
        return LessonTemplateVisualListImageBottom(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                buttonText = buttonText ?: throw Util.missingProperty("buttonText",
                        "buttonText", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                description = description ?: throw Util.missingProperty("description",
                        "description", reader),
                items = items ?: throw Util.missingProperty("items", "items", reader),
                image = image ?: throw Util.missingProperty("image", "image", reader),
                analytics = analytics,
                avatar = avatar
        )
    }

    override fun toJson(writer: JsonWriter, value_: LessonTemplateVisualListImageBottom?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the name table, and every key is emitted, so a
        // null analytics or avatar goes out as a JSON null unless the writer is set to drop nulls.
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
        writer.name("items")
        listOfLessonVisualListItemAdapter.toJson(writer, value_.items)
        writer.name("image")
        lessonImageAdapter.toJson(writer, value_.image)
        writer.name("avatar")
        nullableLessonImageAdapter.toJson(writer, value_.avatar)
        writer.endObject()
    }
}
