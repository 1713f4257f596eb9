/*
 * Converts ExploreMiniCardData to and from JSON objects with Moshi, matching the keys type, image,
 * action, showPlayable, title and subtitle in any order. The sub-adapters are looked up once, when
 * the adapter is built, and reused on every call. fromJson gathers values into local nullables and
 * skips unknown keys. It then builds the object, failing if type, action, title or subtitle is
 * missing or JSON null. toJson writes all six keys in one fixed order.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExploreMiniCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<ExploreMiniCardData>() {

    /**
     * The position of each name is the index that selectName returns, so entry 0 to 5 must stay
     * aligned with the when branches below; a name not in this list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "image",
            "action", "showPlayable", "title", "subtitle")

    /**
     * One String adapter serves type, title and subtitle. The last argument is only the field name
     * Moshi uses in lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")

    /**
     * Declared nullable, so a JSON null or an absent image both leave image as null without error.
     */
    private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java,
            emptySet(), "image")

    private val actionAdapter: JsonAdapter<Action> = moshi.adapter(Action::class.java,
            emptySet(), "action")

    private val nullableShowPlayableAdapter: JsonAdapter<ShowPlayable?> = moshi.adapter(
            ShowPlayable::class.java, emptySet(), "showPlayable")

    override fun fromJson(reader: JsonReader): ExploreMiniCardData {
        reader.beginObject()
        var type: String? = null
        var image: Image? = null
        var action: Action? = null
        var showPlayable: ShowPlayable? = null
        var title: String? = null
        var subtitle: String? = null

        // A key that appears twice is read twice, and the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once with unexpectedNull, while a key that never
                // appears is caught after the loop by missingProperty.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                1 -> image = nullableImageAdapter.fromJson(reader)
                2 -> action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
                        "action", reader)
                3 -> showPlayable = nullableShowPlayableAdapter.fromJson(reader)
                4 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                5 -> subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subtitle", "subtitle", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the next hasNext and selectName start at the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"type":"t","action":{...},"title":"a","subtitle":"b"} builds an object
        // with image and showPlayable left null.
        return ExploreMiniCardData(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                image = image,
                action = action ?: throw Util.missingProperty("action", "action", reader),
                showPlayable = showPlayable,
                title = title ?: throw Util.missingProperty("title", "title", reader),
                subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ExploreMiniCardData?) {
        // Null input is rejected rather than written; callers that need null output must use the
        // nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("image")
        // The optional fields are always named, and a null value is passed on to its adapter
        // rather than skipped.
        nullableImageAdapter.toJson(writer, value.image)
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.name("showPlayable")
        nullableShowPlayableAdapter.toJson(writer, value.showPlayable)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.endObject()
    }

    /**
     * Names the adapter and its target type in debug output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ExploreMiniCardData)"
    }
}
