/*
 * Converts LessonTemplateVisualList objects to and from JSON with Moshi. fromJson reads keys in
 * any order through a name table and passes each value to an adapter taken from the Moshi instance
 * at construction. It gathers the values in nullable locals and builds the object after the
 * closing brace. id, buttonText, title, description and items are required and fail on JSON null
 * or when absent, while analytics and avatar are optional. toJson emits all seven keys in a fixed
 * order.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class LessonTemplateVisualListJsonAdapter(moshi: Moshi) :
        JsonAdapter<LessonTemplateVisualList>() {
    /**
     * The index of each name is the selectName result used in fromJson, so for example "avatar" is
     * 6; inserting a name here shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "analytics",
            "buttonText", "title", "description", "items", "avatar")

    /**
     * This one adapter serves the four required string fields, and rejecting nulls is left to the
     * call sites in fromJson.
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
     * avatar is the only image field here, and it is nullable, so a JSON null or a missing key
     * leaves it null.
     */
    private val nullableLessonImageAdapter: JsonAdapter<LessonImage?> =
            moshi.adapter<LessonImage?>(LessonImage::class.java, emptySet(), "avatar")

    override fun toString(): String {
        // The capacity equals the result length: 21 prefix characters, 24 for the class name and 1
        // closing parenthesis make 46.
        return buildString(46) {
            append("GeneratedJsonAdapter(")
                    .append("LessonTemplateVisualList")
                    .append(')')
        }
    }

    override fun fromJson(reader: JsonReader): LessonTemplateVisualList {
        // The reader must be positioned at an object start, otherwise it throws before any key is
        // read.
        reader.beginObject()
        var id: String? = null
        var analytics: LessonAnalyticsAction? = null
        var buttonText: String? = null
        var title: String? = null
        var description: String? = null
        var items: List<LessonVisualListItem>? = null
        var avatar: LessonImage? = null
        // The locals stay null until their key is seen; a repeated key overwrites the earlier
        // value, and unmatched keys are skipped with their values.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field throws here via unexpectedNull, which differs
                // from the missing-key error raised at construction.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> analytics = nullableLessonAnalyticsActionAdapter.fromJson(reader)
                2 -> buttonText = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("buttonText", "buttonText", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("title", "title", reader)
                4 -> description = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("description", "description", reader)
                5 -> items = listOfLessonVisualListItemAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("items", "items", reader)
                6 -> avatar = nullableLessonImageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before the required fields are checked, so a
        // missing-property error leaves the reader past this object.
        reader.endObject()
        // Required keys are checked in argument order, so JSON lacking both buttonText and items
        // reports buttonText first.
        return LessonTemplateVisualList(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                buttonText = buttonText ?: throw Util.missingProperty("buttonText",
                        "buttonText", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                description = description ?: throw Util.missingProperty("description",
                        "description", reader),
                items = items ?: throw Util.missingProperty("items", "items", reader),
                analytics = analytics,
                avatar = avatar
        )
    }

    override fun toJson(writer: JsonWriter, value_: LessonTemplateVisualList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when analytics or avatar is null; whether those null values
        // appear in the output depends on the writer's null handling.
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
        writer.name("avatar")
        nullableLessonImageAdapter.toJson(writer, value_.avatar)
        writer.endObject()
    }
}
