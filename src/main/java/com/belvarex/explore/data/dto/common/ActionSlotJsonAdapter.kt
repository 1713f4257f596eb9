/*
 * Reads and writes ActionSlot JSON objects whose four fields type, text, action and buttonType are
 * all required and non-null. One string adapter serves the three string fields. The nested action
 * object is delegated to the Action adapter that the Moshi instance supplies, so Action's parsing
 * rules apply inside each slot. Fields may arrive in any order, and the slot is built only after
 * the object ends.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActionSlotJsonAdapter(moshi: Moshi) : JsonAdapter<ActionSlot>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "text", "action", "buttonType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "type"
    )

    /**
     * Resolved from Moshi at construction, so the Moshi instance must already be able to supply an
     * Action adapter.
     */
    private val actionAdapter: JsonAdapter<Action> = moshi.adapter(
        Action::class.java,
        emptySet(), "action"
    )

    override fun toString(): String = "GeneratedJsonAdapter(ActionSlot)"

    override fun fromJson(reader: JsonReader): ActionSlot {
        var type: String? = null
        var text: String? = null
        var action: Action? = null
        var buttonType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The index follows the option order: 0 type, 1 text, 2 action, 3 buttonType, -1
            // unknown; an explicit null for any known field throws at once.
            when (reader.selectName(this.options)) {
                0 -> type = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("type", "type", reader)
                1 -> text = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("text", "text", reader)
                2 -> action = this.actionAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("action", "action", reader)
                3 -> buttonType = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("buttonType", "buttonType", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field absent from the object throws here; for example, an object with only type and
        // text fails on action.
        return ActionSlot(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
            action = action ?: throw Util.missingProperty("action", "action", reader),
            buttonType = buttonType ?: throw Util.missingProperty("buttonType", "buttonType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActionSlot?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.name("text")
        this.stringAdapter.toJson(writer, value_.text)
        writer.name("action")
        this.actionAdapter.toJson(writer, value_.action)
        writer.name("buttonType")
        this.stringAdapter.toJson(writer, value_.buttonType)
        writer.endObject()
    }
}
