/*
 * Converts a PlanItemMetaData to and from a flat JSON object with seven optional keys. Reading
 * starts every field at null and fills each one from its key through a shared Moshi adapter for
 * that type. The object is built only after the closing brace is read. Writing emits the seven
 * keys in a fixed order.
 */
package com.belvarex.food.mealplanning.editplan.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.belvarex.food.common.FoodSourceType

internal class PlanItemMetaDataJsonAdapter(moshi: Moshi) :
  JsonAdapter<PlanItemMetaData>() {
  /**
   * The order of these names fixes the indexes matched in fromJson, so adding or moving a name
   * means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "itemId", "versionId",
      "portionId", "dayOfTheWeek", "portionSize", "itemType")

  /**
   * This one nullable String adapter serves all five string keys, id through dayOfTheWeek.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * javaObjectType requests the boxed Float, so a JSON null can be read as null instead of failing
   * as a primitive.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "portionSize")

  private val nullableFoodSourceTypeAdapter: JsonAdapter<FoodSourceType?> =
      moshi.adapter(FoodSourceType::class.java, emptySet(), "itemType")

  override fun toString(): String = "GeneratedJsonAdapter(PlanItemMetaData)"

  override fun fromJson(reader: JsonReader): PlanItemMetaData {
    var id: String? = null
    var itemId: String? = null
    var versionId: String? = null
    var portionId: String? = null
    var dayOfTheWeek: String? = null
    var portionSize: Float? = null
    var itemType: FoodSourceType? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value wins; an explicit null leaves the field null, the
      // same as an absent key.
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> itemId = nullableStringAdapter.fromJson(reader)
        2 -> versionId = nullableStringAdapter.fromJson(reader)
        3 -> portionId = nullableStringAdapter.fromJson(reader)
        4 -> dayOfTheWeek = nullableStringAdapter.fromJson(reader)
        5 -> portionSize = nullableFloatAdapter.fromJson(reader)
        6 -> itemType = nullableFoodSourceTypeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlanItemMetaData(
        id = id,
        itemId = itemId,
        versionId = versionId,
        portionId = portionId,
        dayOfTheWeek = dayOfTheWeek,
        portionSize = portionSize,
        itemType = itemType
    )
  }

  /**
   * Every key is named even when its value is null; whether that pair then appears in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: PlanItemMetaData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("itemId")
    nullableStringAdapter.toJson(writer, value_.itemId)
    writer.name("versionId")
    nullableStringAdapter.toJson(writer, value_.versionId)
    writer.name("portionId")
    nullableStringAdapter.toJson(writer, value_.portionId)
    writer.name("dayOfTheWeek")
    nullableStringAdapter.toJson(writer, value_.dayOfTheWeek)
    writer.name("portionSize")
    nullableFloatAdapter.toJson(writer, value_.portionSize)
    writer.name("itemType")
    nullableFoodSourceTypeAdapter.toJson(writer, value_.itemType)
    writer.endObject()
  }
}
