/*
 * Converts DayResponse to and from a JSON object with keys pointsUsed, numberOfItems and items,
 * using nested Int and List<PlanItem> adapters taken from the given Moshi. fromJson reads keys in
 * any order and skips unknown ones. It records the keys it saw in a bit mask, then either calls
 * the constructor directly or falls back to the reflected Kotlin default-argument constructor.
 * toJson writes all three keys in a fixed order.
 */
package com.belvarex.food.mealplanning.service.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DayResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DayResponse>() {
  /**
   * Indexes match the branches in fromJson: 0 is pointsUsed, 1 is numberOfItems and 2 is items,
   * and each index is also that field's bit in _mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pointsUsed",
      "numberOfItems", "items")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "pointsUsed")

  private val listOfPlanItemAdapter: JsonAdapter<List<PlanItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PlanItem::class.java), emptySet(),
      "items")

  @Volatile
  private var constructorRef: Constructor<DayResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(DayResponse)"

  override fun fromJson(reader: JsonReader): DayResponse {
    reader.beginObject()
    var pointsUsed: Int? = null
    var numberOfItems: Int? = null
    var items: List<PlanItem>? = null
    // Starts with all bits set, and each key read clears its bit, so the bits still set mark
    // parameters that take their defaults.
    var _mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          pointsUsed = nullableIntAdapter.fromJson(reader)
          _mask = _mask and (1 shl 0).inv()
        }
        1 -> {
          numberOfItems = nullableIntAdapter.fromJson(reader)
          _mask = _mask and (1 shl 1).inv()
        }
        2 -> {
          items = listOfPlanItemAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("items", "items", reader)
          _mask = _mask and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 are all cleared. For {"items":[]} only bit 2 clears, giving
    // 0xfffffffb, so the reflective path runs and both counts use their defaults.
    if (_mask == 0xfffffff8.toInt()) {
      return DayResponse(
          pointsUsed = pointsUsed,
          numberOfItems = numberOfItems,
          items = items!!
      )
    }
    val localConstructor: Constructor<DayResponse>? = constructorRef
    val constructor: Constructor<DayResponse> =
        localConstructor ?: (DayResponse::class.java.getDeclaredConstructor(
        Int::class.javaObjectType, Int::class.javaObjectType, List::class.java, Int::class.java,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it })
    return constructor.newInstance(pointsUsed,
        numberOfItems,
        items,
        _mask,
        null)
  }

  override fun toJson(writer: JsonWriter, value_: DayResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pointsUsed")
    nullableIntAdapter.toJson(writer, value_.pointsUsed)
    writer.name("numberOfItems")
    nullableIntAdapter.toJson(writer, value_.numberOfItems)
    writer.name("items")
    listOfPlanItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
