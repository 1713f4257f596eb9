/*
 * Converts Credit to and from JSON with Moshi. It reads creditAmount and createdDate in any order
 * into nullable locals, skips unknown keys and builds the object after the closing brace. toJson
 * writes both keys in declaration order.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreditJsonAdapter(moshi: Moshi) : JsonAdapter<Credit>() {
  private val options: JsonReader.Options = JsonReader.Options.of("creditAmount", "createdDate")

  /**
   * This uses the primitive int type, so a non-integer JSON number such as 2.5 makes fromJson
   * throw rather than round.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "creditAmount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "createdDate")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Credit").append(')') }

  override fun fromJson(reader: JsonReader): Credit {
    var creditAmount: Int? = null
    var createdDate: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The nullable locals separate a key that was never seen from one that was read. An
        // explicit JSON null throws here, while an absent key throws after the loop.
        0 -> creditAmount = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("creditAmount", "creditAmount", reader)
        1 -> createdDate = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("createdDate", "createdDate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Credit(
        creditAmount = creditAmount ?: throw Util.missingProperty("creditAmount", "creditAmount",
            reader),
        createdDate = createdDate ?: throw Util.missingProperty("createdDate", "createdDate",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Credit?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("creditAmount")
    intAdapter.toJson(writer, value.creditAmount)
    writer.name("createdDate")
    stringAdapter.toJson(writer, value.createdDate)
    writer.endObject()
  }
}
