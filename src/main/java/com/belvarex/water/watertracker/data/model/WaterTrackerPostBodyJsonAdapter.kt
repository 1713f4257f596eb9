/*
 * Converts WaterTrackerPostBody to and from a JSON object with the keys amount, unit and
 * servingSize. Reading matches each key against a prebuilt options table and decodes values
 * through int and string adapters taken from the supplied Moshi. The object is built only after
 * the closing brace, so every key must be present and none may be null. Writing always emits the
 * three keys in the same fixed order.
 */
package com.belvarex.water.watertracker.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WaterTrackerPostBodyJsonAdapter(moshi: Moshi) : JsonAdapter<WaterTrackerPostBody>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is amount, 1 is unit and 2 is
   * servingSize.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "unit", "servingSize")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "amount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "unit")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("WaterTrackerPostBody").append(')') }

  override fun fromJson(reader: JsonReader): WaterTrackerPostBody {
    var amount: Int? = null
    var unit: String? = null
    var servingSize: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options, and a key that appears twice keeps its
      // last value.
      when (reader.selectName(options)) {
        0 -> amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        1 -> unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit",
            reader)
        2 -> servingSize = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("servingSize", "servingSize", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the JSON leaves its local variable null, so the missingProperty error is
    // thrown here rather than while reading.
    return WaterTrackerPostBody(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        unit = unit ?: throw Util.missingProperty("unit", "unit", reader),
        servingSize = servingSize ?: throw Util.missingProperty("servingSize", "servingSize", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WaterTrackerPostBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    intAdapter.toJson(writer, value_.amount)
    writer.name("unit")
    stringAdapter.toJson(writer, value_.unit)
    writer.name("servingSize")
    intAdapter.toJson(writer, value_.servingSize)
    writer.endObject()
  }
}
