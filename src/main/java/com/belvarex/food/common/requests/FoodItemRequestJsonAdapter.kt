/*
 * Converts FoodItemRequest to and from a JSON object with Moshi, in the form of a generated
 * adapter. The constructor gets one adapter per field type from the Moshi instance, and every call
 * reuses them. fromJson gathers values into local nullable variables, using the index of each name
 * in options to pick the variable, then builds the object. It fails if name or portions is missing
 * or null. toJson writes all seven keys in a fixed order.
 */
package com.belvarex.food.common.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.food.foods.model.Portion

class FoodItemRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FoodItemRequest>() {
  /**
   * Each position here is the index that selectName returns and that the when branches in fromJson
   * test, so reordering the list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "portions", "barcode", "id",
      "versionId", "sourceId", "isScanned")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val listOfPortionAdapter: JsonAdapter<List<Portion>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Portion::class.java), emptySet(),
      "portions")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "barcode")

  /**
   * javaObjectType gives the boxed Boolean adapter, so a JSON null for isScanned is read as null
   * rather than rejected.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isScanned")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("FoodItemRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): FoodItemRequest {
    var name: String? = null
    var portions: List<Portion>? = null
    var barcode: String? = null
    var id: String? = null
    var versionId: String? = null
    var sourceId: String? = null
    var isScanned: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for name throws unexpectedNull here; an absent name is caught
        // later by missingProperty.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> portions = listOfPortionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("portions",
            "portions", reader)
        2 -> barcode = nullableStringAdapter.fromJson(reader)
        3 -> id = nullableStringAdapter.fromJson(reader)
        4 -> versionId = nullableStringAdapter.fromJson(reader)
        5 -> sourceId = nullableStringAdapter.fromJson(reader)
        // A repeated key just overwrites the variable, so the last occurrence wins.
        6 -> isScanned = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"name":"Egg","portions":[]} gives a request with no portions and every optional
    // field null, while {"portions":[]} throws missingProperty for name.
    return FoodItemRequest(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        portions = portions ?: throw Util.missingProperty("portions", "portions", reader),
        barcode = barcode,
        id = id,
        versionId = versionId,
        sourceId = sourceId,
        isScanned = isScanned
    )
  }

  override fun toJson(writer: JsonWriter, value: FoodItemRequest?) {
    if (value == null) {
      // A null value throws here; callers that need nulls must use the nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("portions")
    listOfPortionAdapter.toJson(writer, value.portions)
    writer.name("barcode")
    // Moshi's nullable adapters write a JSON null, and the writer drops the key when
    // serializeNulls is off.
    nullableStringAdapter.toJson(writer, value.barcode)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("versionId")
    nullableStringAdapter.toJson(writer, value.versionId)
    writer.name("sourceId")
    nullableStringAdapter.toJson(writer, value.sourceId)
    writer.name("isScanned")
    nullableBooleanAdapter.toJson(writer, value.isScanned)
    writer.endObject()
  }
}
