/*
 * Converts ActivationStatusBody to and from a JSON object with two required string keys. Reading
 * walks the object one key at a time, matches each name against options and decodes both values
 * with the one shared string adapter. Writing emits both keys in a fixed order.
 */
package com.belvarex.growth.monthlypass.activation.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * class ActivationStatusBodyJsonAdapter(moshi: Moshi): JsonAdapter<ActivationStatusBody>()
 * ```
 */
class ActivationStatusBodyJsonAdapter(moshi: Moshi): JsonAdapter<ActivationStatusBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("monthlyPassId", "regNumberId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "monthlyPassId")

  public override fun fromJson(reader: JsonReader): ActivationStatusBody {
    var monthlyPassId: String? = null
    var regNumberId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in options, 0 or 1, or -1 for any other key; an
      // unknown key is skipped along with its value.
      when (reader.selectName(options)) {
        // An explicit JSON null for either key throws at once, without waiting for the
        // missing-property check below.
        0 -> monthlyPassId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("monthlyPassId", "monthlyPassId", reader)
        1 -> regNumberId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("regNumberId", "regNumberId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object is still null here and throws; a repeated key keeps its last
    // value.
    return ActivationStatusBody(
        monthlyPassId = monthlyPassId ?: throw Util.missingProperty("monthlyPassId",
            "monthlyPassId", reader),
        regNumberId = regNumberId ?: throw Util.missingProperty("regNumberId", "regNumberId",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ActivationStatusBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("monthlyPassId")
    stringAdapter.toJson(writer, value_.monthlyPassId)
    writer.name("regNumberId")
    stringAdapter.toJson(writer, value_.regNumberId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ActivationStatusBody").append(')') }
}
