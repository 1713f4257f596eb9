/*
 * Converts PurchaseAcknowledgeResponse to and from a JSON object whose four fields are all
 * required. fromJson matches each name against options by index, skips unknown names, and throws
 * unexpectedNull on a JSON null. Once the object closes, it throws missingProperty for any field
 * that never appeared. toJson writes the fields in a fixed order. The three strings share one
 * String adapter, and data uses a PurchaseAcknowledgeData adapter; both come from the same Moshi
 * instance.
 */
package com.belvarex.signup.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PurchaseAcknowledgeResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PurchaseAcknowledgeResponse>() {
  /**
   * The indices 0 to 3 here are the when branches in fromJson, so reordering these names would
   * send values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lastStep", "status", "message",
      "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "lastStep")

  private val purchaseAcknowledgeDataAdapter: JsonAdapter<PurchaseAcknowledgeData> =
      moshi.adapter(PurchaseAcknowledgeData::class.java, emptySet(), "data")

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PurchaseAcknowledgeResponse").append(')') }

  public override fun fromJson(reader: JsonReader): PurchaseAcknowledgeResponse {
    var lastStep: String? = null
    var status: String? = null
    var message: String? = null
    var data: PurchaseAcknowledgeData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a name repeats in the input, the later value overwrites the earlier one.
        0 -> lastStep = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastStep",
            "lastStep", reader)
        1 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        // The error names the property data_, while the JSON key stays data.
        3 -> data = purchaseAcknowledgeDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required-field checks run only after endObject, so an incomplete object is fully
    // consumed before the exception.
    return PurchaseAcknowledgeResponse(
        lastStep = lastStep ?: throw Util.missingProperty("lastStep", "lastStep", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PurchaseAcknowledgeResponse?): Unit {
    // Callers who need to write null must use the nullSafe wrapper instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lastStep")
    stringAdapter.toJson(writer, value_.lastStep)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("data")
    purchaseAcknowledgeDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
