/*
 * Reads and writes VoucherUsedResponse as a JSON object, handing each value to a Moshi adapter for
 * String, Long or Boolean. fromJson collects the four fields into nullable locals in whatever
 * order their names appear and skips unknown names. It constructs the response only after the
 * object closes with all four present. A repeated key overwrites its earlier value. toJson emits
 * the fields in declaration order.
 */
package com.belvarex.rewards.redeemeddetail.service.voucher.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VoucherUsedResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VoucherUsedResponse>() {
  /**
   * selectName maps a matched key to its position here (rewardId 0, dateRedeemed 1, dateUsed 2,
   * markedAsUsed 3); any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rewardId",
      "dateRedeemed", "dateUsed", "markedAsUsed")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "rewardId")

  /**
   * This one adapter serves both dateRedeemed and dateUsed, so both values decode by the same
   * rules.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "dateRedeemed")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "markedAsUsed")

  override fun fromJson(reader: JsonReader): VoucherUsedResponse {
    var rewardId: String? = null
    var dateRedeemed: Long? = null
    var dateUsed: Long? = null
    var markedAsUsed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> rewardId = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'rewardId' was null at ${reader.path}")
        1 -> dateRedeemed = longAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'dateRedeemed' was null at ${reader.path}")
        // For example, {"dateUsed": null} fails here, while leaving dateUsed out fails only at
        // construction below.
        2 -> dateUsed = longAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'dateUsed' was null at ${reader.path}")
        3 -> markedAsUsed = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'markedAsUsed' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VoucherUsedResponse(
        rewardId = rewardId ?: throw JsonDataException(
            "Required property 'rewardId' missing at ${reader.path}"),
        dateRedeemed = dateRedeemed ?: throw JsonDataException(
            "Required property 'dateRedeemed' missing at ${reader.path}"),
        dateUsed = dateUsed ?: throw JsonDataException(
            "Required property 'dateUsed' missing at ${reader.path}"),
        markedAsUsed = markedAsUsed ?: throw JsonDataException(
            "Required property 'markedAsUsed' missing at ${reader.path}")
    )
  }

  /**
   * Writes all four keys every time. A null value throws instead of writing JSON null, so nullable
   * uses need nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: VoucherUsedResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rewardId")
    stringAdapter.toJson(writer, value.rewardId)
    writer.name("dateRedeemed")
    longAdapter.toJson(writer, value.dateRedeemed)
    writer.name("dateUsed")
    longAdapter.toJson(writer, value.dateUsed)
    writer.name("markedAsUsed")
    booleanAdapter.toJson(writer, value.markedAsUsed)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(VoucherUsedResponse)"
}
