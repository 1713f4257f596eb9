/*
 * Reads and writes MealPlanResponse as a JSON object with keys numberOfItems, numberOfDays,
 * aggregatedIngredients and plan, delegating the list and the Plan to adapters from the given
 * Moshi. fromJson accepts keys in any order, skips unknown ones and rejects null for the list or
 * the plan. It tracks present keys in a bit mask so that absent ones take the data class defaults.
 * toJson requires a non-null value and always writes all four keys.
 */
package com.belvarex.food.mealplanning.service.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MealPlanResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MealPlanResponse>() {
  /**
   * selectName returns positions 0 to 3, which also fix each field's bit in _mask, and it returns
   * -1 for an unrecognised key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("numberOfItems", "numberOfDays",
      "aggregatedIngredients", "plan")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "numberOfItems")

  private val listOfNullableAggregatedIngredientAdapter:
      JsonAdapter<List<AggregatedIngredient>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AggregatedIngredient::class.java),
      emptySet(), "aggregatedIngredients")

  private val planAdapter: JsonAdapter<Plan> = moshi.adapter(Plan::class.java,
      emptySet(), "plan")

  @Volatile
  private var constructorRef: Constructor<MealPlanResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MealPlanResponse)"

  override fun fromJson(reader: JsonReader): MealPlanResponse {
    reader.beginObject()
    var numberOfItems: Int? = null
    var numberOfDays: Int? = null
    var aggregatedIngredients: List<AggregatedIngredient>? = null
    var plan: Plan? = null
    // A value of -1 has every bit set, and a set bit tells the default-argument constructor to use
    // the declared default for that parameter.
    var _mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is kept and still clears the bit, so {"numberOfItems":null}
          // yields null rather than the default 0.
          numberOfItems = nullableIntAdapter.fromJson(reader)
          _mask = _mask and (1 shl 0).inv()
        }
        1 -> {
          numberOfDays = nullableIntAdapter.fromJson(reader)
          _mask = _mask and (1 shl 1).inv()
        }
        2 -> {
          aggregatedIngredients = listOfNullableAggregatedIngredientAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("aggregatedIngredients", "aggregatedIngredients", reader)
          _mask = _mask and (1 shl 2).inv()
        }
        3 -> {
          plan = planAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("plan", "plan", reader)
          _mask = _mask and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means all four bits are cleared, so every key appeared and the primary
    // constructor can be used. The !! calls hold because the list and plan branches never store
    // null.
    if (_mask == 0xfffffff0.toInt()) {
      return MealPlanResponse(
          numberOfItems = numberOfItems,
          numberOfDays = numberOfDays,
          aggregatedIngredients = aggregatedIngredients!!,
          plan = plan!!
      )
    }
    // For example, JSON holding only plan leaves the mask at 0xfffffff7, so this constructor gets
    // both counts as 0 and an empty ingredient list. The trailing null fills the marker parameter.
    val localConstructor: Constructor<MealPlanResponse>? = constructorRef
    val constructor: Constructor<MealPlanResponse> =
        localConstructor ?: (MealPlanResponse::class.java.getDeclaredConstructor(
        Int::class.javaObjectType, Int::class.javaObjectType, List::class.java, Plan::class.java,
        Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it })
    return constructor.newInstance(numberOfItems,
        numberOfDays,
        aggregatedIngredients,
        plan,
        _mask,
        null)
  }

  override fun toJson(writer: JsonWriter, value_: MealPlanResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("numberOfItems")
    nullableIntAdapter.toJson(writer, value_.numberOfItems)
    writer.name("numberOfDays")
    nullableIntAdapter.toJson(writer, value_.numberOfDays)
    writer.name("aggregatedIngredients")
    listOfNullableAggregatedIngredientAdapter.toJson(writer, value_.aggregatedIngredients)
    writer.name("plan")
    planAdapter.toJson(writer, value_.plan)
    writer.endObject()
  }
}
