/*
 * Converts PurchaseAcknowledgeData to and from a JSON object with a single googleOrderId key.
 * Reading skips unknown keys and lets a repeated key overwrite the earlier value. It fails on a
 * null or absent id, so a built instance always has an id.
 */
package com.belvarex.signup.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A **`JsonAdapter`** for [com.belvarex.signup.common.model.PurchaseAcknowledgeData].
 */
class PurchaseAcknowledgeDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<PurchaseAcknowledgeData>() {
  /**
   * selectName returns 0 for googleOrderId and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("googleOrderId")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "googleOrderId")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PurchaseAcknowledgeData").append(')')
     }

  override fun fromJson(reader: JsonReader): PurchaseAcknowledgeData {
    var googleOrderId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here, and a missing key fails after the loop.
        0 -> googleOrderId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("googleOrderId", "googleOrderId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PurchaseAcknowledgeData(
        googleOrderId = googleOrderId ?: throw Util.missingProperty("googleOrderId",
            "googleOrderId", reader)
    )
  }

  /**
   * Rejects a null value rather than writing JSON null; wrapping the adapter with nullSafe handles
   * that case.
   */
  override fun toJson(writer: JsonWriter, value: PurchaseAcknowledgeData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("googleOrderId")
    stringAdapter.toJson(writer, value.googleOrderId)
    writer.endObject()
  }
}
