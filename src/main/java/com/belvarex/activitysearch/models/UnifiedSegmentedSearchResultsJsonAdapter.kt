/*
 * Reads and writes UnifiedSegmentedSearchResults as JSON through Moshi. selectName maps each key
 * to an index in the options table, and the matching list adapter decodes it. One SearchFood list
 * adapter serves both food keys, and a separate adapter handles activities. A three-bit mask
 * tracks which keys arrived. A full mask leads to the direct constructor; otherwise a cached
 * reflective defaults constructor is invoked with the mask, so missing lists become empty. Writing
 * emits all three keys in fixed order.
 */
package com.belvarex.activitysearch.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.activity.search.model.SearchExercise
import com.belvarex.search.model.SearchFood
import java.lang.reflect.Constructor

class UnifiedSegmentedSearchResultsJsonAdapter internal constructor(
  moshi: Moshi
) : JsonAdapter<UnifiedSegmentedSearchResults>() {
  /**
   * Indices 0, 1 and 2 follow this order, and the when branches and mask bits depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("foodAndMeals","recipes",
      "activities")

  /**
   * Reused for both "foodAndMeals" and "recipes", since both hold SearchFood; the "foodAndMeals"
   * name only labels this lookup.
   */
  private val listOfSearchFoodAdapter: JsonAdapter<List<SearchFood>> =
      moshi.adapter<List<SearchFood>>(Types.newParameterizedType(List::class.java, SearchFood::class.java),
      emptySet(), "foodAndMeals")

  private val listOfSearchExerciseAdapter: JsonAdapter<List<SearchExercise>> =
      moshi.adapter<List<SearchExercise>>(Types.newParameterizedType(List::class.java,
      SearchExercise::class.java), emptySet(), "activities")

  @Volatile
  private var constructorRef: Constructor<UnifiedSegmentedSearchResults>? = null

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("UnifiedSegmentedSearchResults").append(')')
  }

  override fun fromJson(reader: JsonReader): UnifiedSegmentedSearchResults {
    var foodAndMeals: List<SearchFood>? = null
    var recipes: List<SearchFood>? = null
    var activities: List<SearchExercise>? = null
    // Bit 0 is foodAndMeals, bit 1 is recipes and bit 2 is activities; a bit stays set until its
    // key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          foodAndMeals = listOfSearchFoodAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("foodAndMeals", "foodAndMeals", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // A null value throws rather than becoming an empty list, and a duplicate "recipes" key
          // replaces the earlier value.
          recipes = listOfSearchFoodAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("recipes", "recipes", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          activities = listOfSearchExerciseAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("activities", "activities", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 has the low three bits cleared, so all three keys were present. With only
    // "recipes", the mask is 0xfffffffd, and bits 0 and 2 remain set.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return UnifiedSegmentedSearchResults(
          foodAndMeals as List<SearchFood>,
          recipes as List<SearchFood>,
          activities as List<SearchExercise>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<UnifiedSegmentedSearchResults> = this.constructorRef ?:
          UnifiedSegmentedSearchResults::class.java.getDeclaredConstructor(List::class.java,
          List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The defaults constructor replaces each argument whose bit is still set with emptyList().
      // The final null fills the marker slot.
      return localConstructor.newInstance(
          foodAndMeals,
          recipes,
          activities,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UnifiedSegmentedSearchResults?) {
    if (value_ == null) {
      // Writing null is refused; wrap with nullSafe() to allow it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table, and empty lists are still emitted.
    writer.beginObject()
    writer.name("foodAndMeals")
    listOfSearchFoodAdapter.toJson(writer, value_.foodAndMeals)
    writer.name("recipes")
    listOfSearchFoodAdapter.toJson(writer, value_.recipes)
    writer.name("activities")
    listOfSearchExerciseAdapter.toJson(writer, value_.activities)
    writer.endObject()
  }
}
