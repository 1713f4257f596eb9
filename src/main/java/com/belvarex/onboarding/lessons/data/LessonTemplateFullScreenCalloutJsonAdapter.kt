/*
 * Converts LessonTemplateFullScreenCallout to and from a JSON object with Moshi. The constructor
 * fetches one delegate adapter per property type, and both directions pass each property through
 * them. fromJson collects values into locals while reading keys in any order, then checks required
 * properties only after the closing brace. toJson writes all eight properties in a fixed order and
 * refuses a null top-level value.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LessonTemplateFullScreenCalloutJsonAdapter(
        moshi: Moshi
) : JsonAdapter<LessonTemplateFullScreenCallout>() {
    /**
     * selectName returns each key's position here, 0 for id through 7 for avatar, and the when in
     * fromJson relies on it, so any reordering or new name must be matched there.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "analytics", "buttonText", "background", "callout",
                    "source", "caption", "avatar")

    /**
     * Shared by id and buttonText; both reject a JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val nullableLessonAnalyticsActionAdapter: JsonAdapter<LessonAnalyticsAction?> =
            moshi.adapter(LessonAnalyticsAction::class.java, emptySet(), "analytics")

    private val lessonColorAdapter: JsonAdapter<LessonColor> = moshi.adapter(LessonColor::class.java,
            emptySet(), "background")

    private val lessonTextAdapter: JsonAdapter<LessonText> = moshi.adapter(LessonText::class.java,
            emptySet(), "callout")

    /**
     * Same type as lessonTextAdapter but nullable, used only for caption, where null is allowed.
     */
    private val nullableLessonTextAdapter: JsonAdapter<LessonText?> =
            moshi.adapter(LessonText::class.java, emptySet(), "caption")

    private val nullableLessonImageAdapter: JsonAdapter<LessonImage?> =
            moshi.adapter(LessonImage::class.java, emptySet(), "avatar")

    /**
     * Capacity 53 is the exact length: 21 characters for the prefix, 31 for the class name, 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("LessonTemplateFullScreenCallout").append(')')
    }

    override fun fromJson(reader: JsonReader): LessonTemplateFullScreenCallout {
        var id: String? = null
        var analytics: LessonAnalyticsAction? = null
        var buttonText: String? = null
        var background: LessonColor? = null
        var callout: LessonText? = null
        var source: LessonText? = null
        var caption: LessonText? = null
        var avatar: LessonImage? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null id fails here with unexpectedNull; an absent id is caught
                    // only after the loop, by missingProperty.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                }
                // An explicit JSON null and a missing key both leave analytics null.
                1 -> analytics = nullableLessonAnalyticsActionAdapter.fromJson(reader)
                2 -> {
                    buttonText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "buttonText", "buttonText", reader)
                }
                3 -> {
                    background = lessonColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "background", "background", reader)
                }
                4 -> {
                    callout = lessonTextAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "callout", "callout", reader)
                }
                5 -> {
                    source = lessonTextAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "source", "source", reader)
                }
                6 -> caption = nullableLessonTextAdapter.fromJson(reader)
                7 -> avatar = nullableLessonImageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown key's value must be skipped too, or the loop would be left on a
                    // value where it expects a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required local still null here means its key never appeared; the first in the order
        // id, buttonText, background, callout, source raises the error.
        return LessonTemplateFullScreenCallout(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                analytics = analytics,
                buttonText = buttonText ?: throw Util.missingProperty("buttonText", "buttonText",
                        reader),
                background = background ?: throw Util.missingProperty("background", "background",
                        reader),
                callout = callout ?: throw Util.missingProperty("callout", "callout", reader),
                source = source ?: throw Util.missingProperty("source", "source", reader),
                caption = caption,
                avatar = avatar
        )
    }

    override fun toJson(writer: JsonWriter, value_: LessonTemplateFullScreenCallout?) {
        if (value_ == null) {
            // A null top-level value is refused; callers that must write null wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("analytics")
        nullableLessonAnalyticsActionAdapter.toJson(writer, value_.analytics)
        writer.name("buttonText")
        stringAdapter.toJson(writer, value_.buttonText)
        writer.name("background")
        lessonColorAdapter.toJson(writer, value_.background)
        writer.name("callout")
        lessonTextAdapter.toJson(writer, value_.callout)
        writer.name("source")
        lessonTextAdapter.toJson(writer, value_.source)
        writer.name("caption")
        // Nullable properties are still named; whether a null is written or the name dropped
        // depends on the writer's serializeNulls setting.
        nullableLessonTextAdapter.toJson(writer, value_.caption)
        writer.name("avatar")
        nullableLessonImageAdapter.toJson(writer, value_.avatar)
        writer.endObject()
    }
}
