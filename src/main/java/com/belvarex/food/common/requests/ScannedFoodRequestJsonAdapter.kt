/*
 * Converts ScannedFoodRequest to and from a JSON object with the keys foodId, versionId, gtin and
 * mappedCollection. Reading holds each field in a nullable local, skips unknown keys, and builds
 * the object only after the closing brace. A null or absent field is rejected. Writing emits all
 * four keys in a fixed order.
 */
package com.belvarex.food.common.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.food.common.FoodSourceType

class ScannedFoodRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ScannedFoodRequest>() {
  /**
   * selectName returns indices in this order (0 foodId, 1 versionId, 2 gtin, 3 mappedCollection),
   * so reordering it changes which branch below handles each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("foodId", "versionId", "gtin",
      "mappedCollection")

  /**
   * One String adapter serves foodId, versionId and gtin alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "foodId")

  private val foodSourceTypeAdapter: JsonAdapter<FoodSourceType> =
      moshi.adapter(FoodSourceType::class.java, emptySet(), "mappedCollection")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ScannedFoodRequest").append(')') }

  override fun fromJson(reader: JsonReader): ScannedFoodRequest {
    var foodId: String? = null
    var versionId: String? = null
    var gtin: String? = null
    var mappedCollection: FoodSourceType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A duplicate key overwrites the earlier value, because each branch simply reassigns its
      // local.
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at once instead of being reported later as missing.
        0 -> foodId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("foodId",
            "foodId", reader)
        1 -> versionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionId",
            "versionId", reader)
        2 -> gtin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gtin", "gtin",
            reader)
        3 -> mappedCollection = foodSourceTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("mappedCollection", "mappedCollection", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name is skipped first, then the whole value, including any nested object or array,
          // so unknown fields of any shape are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen throws here; for example, an object with only foodId, versionId and gtin
    // fails on mappedCollection.
    return ScannedFoodRequest(
        foodId = foodId ?: throw Util.missingProperty("foodId", "foodId", reader),
        versionId = versionId ?: throw Util.missingProperty("versionId", "versionId", reader),
        gtin = gtin ?: throw Util.missingProperty("gtin", "gtin", reader),
        mappedCollection = mappedCollection ?: throw Util.missingProperty("mappedCollection",
            "mappedCollection", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ScannedFoodRequest?) {
    // A null value is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("foodId")
    stringAdapter.toJson(writer, value_.foodId)
    writer.name("versionId")
    stringAdapter.toJson(writer, value_.versionId)
    writer.name("gtin")
    stringAdapter.toJson(writer, value_.gtin)
    writer.name("mappedCollection")
    foodSourceTypeAdapter.toJson(writer, value_.mappedCollection)
    writer.endObject()
  }
}
