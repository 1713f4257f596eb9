/*
 * Converts EmotionalTagDto to and from a JSON object with keys "type", "title", "action" and
 * "subtitle". One String adapter serves the three text properties and a separate Action adapter
 * handles the nested action; both come from Moshi when this adapter is built. fromJson reads all
 * four in one pass and throws if any is null or absent, and toJson writes them in the same fixed
 * order.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EmotionalTagDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EmotionalTagDto>() {

    /**
     * Indices 0 to 3 map to the when branches in fromJson, so reordering these names would route
     * values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "action", "subtitle")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val actionAdapter: JsonAdapter<Action> = moshi.adapter(Action::class.java, emptySet(),
            "action")

    /**
     * 37 is the exact result length: 21 for the prefix, 15 for the class name and 1 for the
     * bracket.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("EmotionalTagDto").append(')')
    }

    public override fun fromJson(reader: JsonReader): EmotionalTagDto {
        var type: String? = null
        var title: String? = null
        var action: Action? = null
        var subtitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(
                        reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> title = stringAdapter.fromJson(
                        reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> action = actionAdapter.fromJson(
                        reader) ?: throw Util.unexpectedNull("action", "action", reader)
                3 -> subtitle = stringAdapter.fromJson(
                        reader) ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
                -1 -> {
                    // Unknown keys are consumed together with their whole value, nested or not, so
                    // extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is detected only after the whole object is read, and the first missing key in
        // declaration order is the one reported.
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (action == null) {
            throw Util.missingProperty("action", "action", reader)
        }
        if (subtitle == null) {
            throw Util.missingProperty("subtitle", "subtitle", reader)
        }
        return EmotionalTagDto(
                type = type,
                title = title,
                action = action,
                subtitle = subtitle
        )
    }

    public override fun toJson(writer: JsonWriter, `value_`: EmotionalTagDto?) {
        // Null is rejected here rather than written as JSON null; wrapping the adapter with
        // nullSafe() handles that case before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.endObject()
    }
}
