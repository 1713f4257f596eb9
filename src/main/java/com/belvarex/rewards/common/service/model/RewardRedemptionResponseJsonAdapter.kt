/*
 * Converts RewardRedemptionResponse to and from a JSON object using Moshi's streaming reader and
 * writer. The delegate adapters are resolved from the Moshi instance once, in the constructor.
 * fromJson matches each key against a fixed name table and collects values into local nullables.
 * It builds the response only after the object closes. uuid, totalCredits and availableCredits
 * must be present and non-null, while the two digital content fields may be absent or null; toJson
 * writes all five keys in a fixed order and rejects a null value.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RewardRedemptionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RewardRedemptionResponse>() {
  /**
   * The when branches in fromJson test these positions: uuid is 0 and digitalContentPin is 4, so
   * reordering either list sends values to the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "totalCredits",
      "availableCredits", "digitalContent", "digitalContentPin")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "uuid")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "totalCredits")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "digitalContent")

  override fun fromJson(reader: JsonReader): RewardRedemptionResponse {
    var uuid: String? = null
    var totalCredits: Int? = null
    var availableCredits: Int? = null
    var digitalContent: String? = null
    var digitalContentPin: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A null for a required key fails at once, a missing required key is only caught when the
      // result is built, and a key seen twice keeps its last value.
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'uuid' was null at ${reader.path}")
        1 -> totalCredits = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'totalCredits' was null at ${reader.path}")
        2 -> availableCredits = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'availableCredits' was null at ${reader.path}")
        3 -> digitalContent = nullableStringAdapter.fromJson(reader)
        4 -> digitalContentPin = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returns -1 without consuming the name, so both the name and its value must
          // be skipped to keep the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RewardRedemptionResponse(
        uuid = uuid ?: throw JsonDataException("Required property 'uuid' missing at ${reader.path}"),
        totalCredits = totalCredits ?: throw JsonDataException(
            "Required property 'totalCredits' missing at ${reader.path}"),
        availableCredits = availableCredits ?: throw JsonDataException(
            "Required property 'availableCredits' missing at ${reader.path}"),
        digitalContent = digitalContent,
        digitalContentPin = digitalContentPin
    )
  }

  override fun toJson(writer: JsonWriter, value: RewardRedemptionResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("totalCredits")
    intAdapter.toJson(writer, value.totalCredits)
    writer.name("availableCredits")
    intAdapter.toJson(writer, value.availableCredits)
    // A null digitalContent goes to the writer as JSON null, and the writer's serializeNulls
    // setting decides whether the key is kept.
    writer.name("digitalContent")
    nullableStringAdapter.toJson(writer, value.digitalContent)
    writer.name("digitalContentPin")
    nullableStringAdapter.toJson(writer, value.digitalContentPin)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RewardRedemptionResponse)"
}
