/*
 * Converts VoucherUsedRequest to and from a JSON object by sending each known field name to
 * Moshi's String or Long adapter. fromJson streams through the object, keeps each known field in a
 * nullable local and skips unknown keys. It builds the request only once both fields have turned
 * up, in any order. toJson always writes rewardId first and then dateRedeemed.
 */
package com.belvarex.rewards.redeemeddetail.service.voucher.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VoucherUsedRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VoucherUsedRequest>() {
  /**
   * Order matters, because selectName returns the position in this list: 0 is rewardId, 1 is
   * dateRedeemed, and any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rewardId",
      "dateRedeemed")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "rewardId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "dateRedeemed")

  override fun fromJson(reader: JsonReader): VoucherUsedRequest {
    var rewardId: String? = null
    var dateRedeemed: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> rewardId = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'rewardId' was null at ${reader.path}")
        // An explicit JSON null is rejected here. A key that never appears passes the loop and is
        // rejected only when the object is built below.
        1 -> dateRedeemed = longAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'dateRedeemed' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VoucherUsedRequest(
        rewardId = rewardId ?: throw JsonDataException(
            "Required property 'rewardId' missing at ${reader.path}"),
        dateRedeemed = dateRedeemed ?: throw JsonDataException(
            "Required property 'dateRedeemed' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: VoucherUsedRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rewardId")
    stringAdapter.toJson(writer, value.rewardId)
    writer.name("dateRedeemed")
    longAdapter.toJson(writer, value.dateRedeemed)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(VoucherUsedRequest)"
}
