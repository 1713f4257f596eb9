/*
 * Reads and writes LessonTemplateImageBottom as a JSON object through Moshi. The Options table
 * lists the field names in a fixed order, so selectName yields an index that fromJson branches on.
 * The three delegate adapters are looked up once when this adapter is built and reused on each
 * call. fromJson gathers every field into a nullable local and constructs the object only after
 * endObject, so a missing required field is reported once the whole object has been consumed.
 * toJson emits all six names in the same fixed order.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LessonTemplateImageBottomJsonAdapter(moshi: Moshi) :
    JsonAdapter<LessonTemplateImageBottom>() {

    /**
     * Each name's position is the branch number in fromJson's when, so reordering this list
     * requires renumbering those branches.
     */
    private val options = JsonReader.Options.of(
        "id", "analytics", "buttonText", "title", "description", "image"
    )

    /**
     * One String adapter serves id, buttonText, title and description; the "id" argument only
     * labels the field.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "id"
    )

    /**
     * Declared nullable, and fromJson stores its result unchecked, so analytics may be absent or
     * JSON null.
     */
    private val nullableLessonAnalyticsActionAdapter =
        moshi.adapter<LessonAnalyticsAction?>(
            LessonAnalyticsAction::class.java, emptySet(), "analytics"
        )

    private val lessonImageAdapter = moshi.adapter<LessonImage>(
        LessonImage::class.java, emptySet(), "image"
    )

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("LessonTemplateImageBottom").append(')')
    }

    override fun fromJson(reader: JsonReader): LessonTemplateImageBottom {
        var id: String? = null
        var analytics: LessonAnalyticsAction? = null
        var buttonText: String? = null
        var title: String? = null
        var description: String? = null
        var image: LessonImage? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null on a required string fails here with unexpectedNull, before the
                // missing-property check is ever reached.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )
                1 -> analytics = nullableLessonAnalyticsActionAdapter.fromJson(reader)
                2 -> buttonText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "buttonText", "buttonText", reader
                )
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title", "title", reader
                )
                4 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "description", "description", reader
                )
                5 -> image = lessonImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "image", "image", reader
                )
                -1 -> {
                    // selectName returns -1 for a name not in options; skipping both the name and
                    // its value lets unknown keys pass without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required field whose key never appeared is still null here and raises
        // missingProperty; only analytics may stay null.
        return LessonTemplateImageBottom(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            analytics = analytics,
            buttonText = buttonText ?: throw Util.missingProperty("buttonText", "buttonText", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
        )
    }

    /**
     * A null value throws instead of being written as JSON null; the message tells callers to wrap
     * the adapter with nullSafe() for that.
     */
    override fun toJson(writer: JsonWriter, value_: LessonTemplateImageBottom?) {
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
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("image")
        lessonImageAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
