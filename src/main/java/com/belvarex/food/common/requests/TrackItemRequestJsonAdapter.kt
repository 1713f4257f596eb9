/*
 * Moshi adapter that reads and writes a TrackItemRequest as one flat JSON object with eleven keys.
 * Each property goes through one of five nullable adapters taken from the Moshi instance at
 * construction. So the JSON form of FoodSourceType, TimeOfDay, Float and Boolean is whatever that
 * Moshi resolves for them, and mealType shares the FoodSourceType adapter with sourceType.
 * fromJson matches names against one fixed option table, and toJson writes the keys in that same
 * order. The property id travels under the key "_id".
 */
package com.belvarex.food.common.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.TimeOfDay

class TrackItemRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TrackItemRequest>() {
  /**
   * The position of each name here is the number that fromJson's branches switch on. Adding,
   * removing or reordering a key needs the same change in those branches; "_id" at index 0 fills
   * id.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "versionId", "sourceType",
      "timeOfDay", "portionSize", "portionId", "mealId", "mealVersionId", "mealType", "entryId",
      "isQuickAdd")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableFoodSourceTypeAdapter: JsonAdapter<FoodSourceType?> =
      moshi.adapter(FoodSourceType::class.java, emptySet(), "sourceType")

  private val nullableTimeOfDayAdapter: JsonAdapter<TimeOfDay?> = moshi.adapter(TimeOfDay::class.java,
      emptySet(), "timeOfDay")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "portionSize")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isQuickAdd")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TrackItemRequest").append(')')
      }

  override fun fromJson(reader: JsonReader): TrackItemRequest {
    var id: String? = null
    var versionId: String? = null
    var sourceType: FoodSourceType? = null
    var timeOfDay: TimeOfDay? = null
    var portionSize: Float? = null
    var portionId: String? = null
    var mealId: String? = null
    var mealVersionId: String? = null
    var mealType: FoodSourceType? = null
    var entryId: String? = null
    var isQuickAdd: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null and a missing key both leave the property null. If a key repeats,
        // for example "_id":"a" then "_id":"b", id ends as "b".
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> versionId = nullableStringAdapter.fromJson(reader)
        2 -> sourceType = nullableFoodSourceTypeAdapter.fromJson(reader)
        3 -> timeOfDay = nullableTimeOfDayAdapter.fromJson(reader)
        4 -> portionSize = nullableFloatAdapter.fromJson(reader)
        5 -> portionId = nullableStringAdapter.fromJson(reader)
        6 -> mealId = nullableStringAdapter.fromJson(reader)
        7 -> mealVersionId = nullableStringAdapter.fromJson(reader)
        8 -> mealType = nullableFoodSourceTypeAdapter.fromJson(reader)
        9 -> entryId = nullableStringAdapter.fromJson(reader)
        10 -> isQuickAdd = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unknown name unread, so skipName must run before skipValue.
          // skipValue drops a nested object or array whole.
          reader.skipValue()
        }
        }
      }
    reader.endObject()
    // No key is required, so {} yields a TrackItemRequest with all eleven properties null.
    return TrackItemRequest(
        id = id,
        versionId = versionId,
        sourceType = sourceType,
        timeOfDay = timeOfDay,
        portionSize = portionSize,
        portionId = portionId,
        mealId = mealId,
        mealVersionId = mealVersionId,
        mealType = mealType,
        entryId = entryId,
        isQuickAdd = isQuickAdd
        )
    }

  override fun toJson(writer: JsonWriter, `value_`: TrackItemRequest?) {
    // A null request throws instead of writing JSON null. Callers that may pass null need the
    // adapter wrapped with nullSafe().
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written even when its property is null. Whether such a pair reaches the output
    // depends on the writer's serializeNulls setting, since Moshi otherwise drops a null value
    // together with its name.
    writer.name("_id")
    nullableStringAdapter.toJson(writer, `value_`.id)
    writer.name("versionId")
    nullableStringAdapter.toJson(writer, `value_`.versionId)
    writer.name("sourceType")
    nullableFoodSourceTypeAdapter.toJson(writer, `value_`.sourceType)
    writer.name("timeOfDay")
    nullableTimeOfDayAdapter.toJson(writer, `value_`.timeOfDay)
    writer.name("portionSize")
    nullableFloatAdapter.toJson(writer, `value_`.portionSize)
    writer.name("portionId")
    nullableStringAdapter.toJson(writer, `value_`.portionId)
    writer.name("mealId")
    nullableStringAdapter.toJson(writer, `value_`.mealId)
    writer.name("mealVersionId")
    nullableStringAdapter.toJson(writer, `value_`.mealVersionId)
    writer.name("mealType")
    nullableFoodSourceTypeAdapter.toJson(writer, `value_`.mealType)
    writer.name("entryId")
    nullableStringAdapter.toJson(writer, `value_`.entryId)
    writer.name("isQuickAdd")
    nullableBooleanAdapter.toJson(writer, `value_`.isQuickAdd)
    writer.endObject()
  }
}
