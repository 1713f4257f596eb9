/*
 * Converts SectionTitleData to and from a JSON object with the keys "type", "label", "actionSlot"
 * and "subtitle". Reading walks the object once, sends each known key to its adapter and skips the
 * others. It then checks that all four fields were seen before building the result. Writing emits
 * the four keys in that fixed order. The adapters are built once per instance: a shared String
 * adapter for type and subtitle, a parameterized List<Label> adapter and an ActionSlot adapter.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SectionTitleDataJsonAdapter(moshi: Moshi) : JsonAdapter<SectionTitleData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "label", "actionSlot",
      "subtitle")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "type")

  /**
   * List<Label> needs a parameterized Type because List::class.java alone carries no element type.
   */
  private val listOfLabelAdapter: JsonAdapter<List<Label>> =
      moshi.adapter<List<Label>>(Types.newParameterizedType(List::class.java, Label::class.java),
      emptySet(), "label")

  private val actionSlotAdapter: JsonAdapter<ActionSlot> =
      moshi.adapter<ActionSlot>(ActionSlot::class.java, emptySet(), "actionSlot")

  /**
   * 38 = 21 prefix characters + 16 for the class name + 1 closing paren.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SectionTitleData").append(')')
    }

  override fun fromJson(reader: JsonReader): SectionTitleData {
    reader.beginObject()
    var type: String? = null
    var label: List<Label>? = null
    var actionSlot: ActionSlot? = null
    var subtitle: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            type = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("type", "type", reader)
        }
        1 -> {
            // An empty JSON array is accepted here; only a JSON null for the list throws.
            label = listOfLabelAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("label", "label", reader)
        }
        2 -> {
            actionSlot = actionSlotAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("actionSlot", "actionSlot", reader)
        }
        3 -> {
            subtitle = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in order, so the error names the first missing field. For example, an
    // object holding only "type" fails on "label".
    return SectionTitleData(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        label = label ?: throw Util.missingProperty("label", "label", reader),
        actionSlot = actionSlot ?: throw Util.missingProperty("actionSlot", "actionSlot", reader),
        subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SectionTitleData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("label")
    listOfLabelAdapter.toJson(writer, value_.label)
    writer.name("actionSlot")
    actionSlotAdapter.toJson(writer, value_.actionSlot)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value_.subtitle)
    writer.endObject()
  }
}
