/*
 * Converts SegmentedSearchResult to and from a JSON object with four fields. Lists and the nested
 * user data are handled by adapters taken from the shared Moshi instance at construction. fromJson
 * collects each field into a nullable local and skips unknown keys. Only after the object closes
 * does it check that the three required fields arrived. toJson writes all four names in a fixed
 * order, including userData when it is null.
 */
package com.belvarex.search.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.foundation.model.search.SearchAnalytic

internal class SegmentedSearchResultJsonAdapter(moshi: Moshi) : JsonAdapter<SegmentedSearchResult>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("foodAndMeals", "recipes", "userData", "analytics")

  /**
   * One list adapter serves both foodAndMeals and recipes, since they share the element type.
   */
  private val listOfSearchFoodAdapter: JsonAdapter<List<SearchFood>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SearchFood::class.java),
      emptySet(), "foodAndMeals")

  private val nullableSearchUserDataAdapter: JsonAdapter<SearchUserData?> =
      moshi.adapter(SearchUserData::class.java, emptySet(), "userData")

  private val listOfSearchAnalyticAdapter: JsonAdapter<List<SearchAnalytic>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SearchAnalytic::class.java),
      emptySet(), "analytics")

  override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SegmentedSearchResult")
        append(')')
      }

  override fun fromJson(reader: JsonReader): SegmentedSearchResult {
    var foodAndMeals: List<SearchFood>? = null
    var recipes: List<SearchFood>? = null
    var userData: SearchUserData? = null
    var analytics: List<SearchAnalytic>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required list fails at once with unexpectedNull rather than
        // being treated as a missing key.
        0 -> foodAndMeals = listOfSearchFoodAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("foodAndMeals", "foodAndMeals", reader)
        1 -> recipes = listOfSearchFoodAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("recipes", "recipes", reader)
        // userData may be null or missing, and either way it stays null.
        2 -> userData = nullableSearchUserDataAdapter.fromJson(reader)
        3 -> analytics = listOfSearchAnalyticAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("analytics", "analytics", reader)
      }
    }
    reader.endObject()
    // Missing required keys are reported here, after the whole object has been consumed; a key
    // that appears twice keeps its last value.
    return SegmentedSearchResult(
        foodAndMeals = foodAndMeals ?: throw Util.missingProperty("foodAndMeals", "foodAndMeals",
        reader),
        recipes = recipes ?: throw Util.missingProperty("recipes", "recipes", reader),
        userData = userData,
        analytics = analytics ?: throw Util.missingProperty("analytics", "analytics", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SegmentedSearchResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("foodAndMeals")
    listOfSearchFoodAdapter.toJson(writer, value_.foodAndMeals)
    writer.name("recipes")
    listOfSearchFoodAdapter.toJson(writer, value_.recipes)
    writer.name("userData")
    nullableSearchUserDataAdapter.toJson(writer, value_.userData)
    writer.name("analytics")
    listOfSearchAnalyticAdapter.toJson(writer, value_.analytics)
    writer.endObject()
  }
}
