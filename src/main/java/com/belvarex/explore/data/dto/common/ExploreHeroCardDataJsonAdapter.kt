/*
 * Converts ExploreHeroCardData to and from JSON with Moshi, mapping seven JSON keys to constructor
 * parameters. fromJson walks the object once and sends each key, by its index in options, to a
 * delegate adapter that was fetched from the Moshi instance at construction. It builds the object
 * only after endObject, and toJson writes the keys back in a fixed order. The required fields
 * (type, action, title, subtitle) fail on null or absence, while image, showPlayable and tag stay
 * null when missing.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExploreHeroCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<ExploreHeroCardData>() {
    /**
     * The order here fixes the indexes 0 to 6 that selectName returns and that the when in
     * fromJson matches on, so reordering these strings means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "image", "action",
        "showPlayable", "tag", "title", "subtitle")

    /**
     * This single non-null String adapter is shared by type, title and subtitle, even though it is
     * looked up under the name type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java,
        emptySet(), "image")

    private val actionAdapter: JsonAdapter<Action> = moshi.adapter(Action::class.java, emptySet(),
        "action")

    private val nullableShowPlayableAdapter: JsonAdapter<ShowPlayable?> =
        moshi.adapter(ShowPlayable::class.java, emptySet(), "showPlayable")

    /**
     * Kept separate from stringAdapter because tag may be null, and its result goes straight into
     * the field with no null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "tag")

    /**
     * 41 is the exact length: 21 characters for the prefix, 19 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("ExploreHeroCardData").append(')') }

    /**
     * Locals start null so that absence can be detected after the loop, and a key seen twice
     * simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): ExploreHeroCardData {
        var type: String? = null
        var image: Image? = null
        var action: Action? = null
        var showPlayable: ShowPlayable? = null
        var tag: String? = null
        var title: String? = null
        var subtitle: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field throws here, at the key, rather than at the
                // missing-property check below.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                1 -> image = nullableImageAdapter.fromJson(reader)
                2 -> action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
                    "action", reader)
                3 -> showPlayable = nullableShowPlayableAdapter.fromJson(reader)
                4 -> tag = nullableStringAdapter.fromJson(reader)
                5 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                6 -> subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "subtitle", "subtitle", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Missing required keys are only detected after the object is closed: a payload with title
        // but no subtitle, for example, throws missingProperty for subtitle.
        reader.endObject()
        return ExploreHeroCardData(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            image = image,
            action = action ?: throw Util.missingProperty("action", "action", reader),
            showPlayable = showPlayable,
            tag = tag,
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExploreHeroCardData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        // Nullable fields still get their name written, and whether a null value then appears in
        // the output depends on the writer's serializeNulls setting.
        writer.name("image")
        nullableImageAdapter.toJson(writer, value_.image)
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("showPlayable")
        nullableShowPlayableAdapter.toJson(writer, value_.showPlayable)
        writer.name("tag")
        nullableStringAdapter.toJson(writer, value_.tag)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.endObject()
    }
}
