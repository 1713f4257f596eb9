/*
 * Converts MealSuggestion to and from JSON with Moshi. The constructor asks the given Moshi for
 * one delegate adapter per field type. fromJson matches each key against the options table by
 * index and collects values in nullable locals. It then builds the object, filling in the defaults
 * for keys that never appeared. toJson writes every field in a fixed order and uses the wire name
 * meal_recommendation for the recommendations list.
 */
package com.belvarex.food.mealplanning.addtoyourplan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MealSuggestionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MealSuggestion>() {
  /**
   * The key order here fixes the indices that fromJson matches: 0 is title through 6 is
   * vegetableServings, so reordering this list means changing those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "points",
      "meal_recommendation", "seed", "reasons", "vegetableServings")

  /**
   * Shared by title, description and seed.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "points")

  private val listOfMealRecommendationAdapter: JsonAdapter<List<MealRecommendation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MealRecommendation::class.java),
      emptySet(), "mealRecommendations")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "reasons")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "vegetableServings")

  override fun toString(): String = "GeneratedJsonAdapter(MealSuggestion)"

  override fun fromJson(reader: JsonReader): MealSuggestion {
    var title: String? = null
    var description: String? = null
    var points: Int? = null
    var mealRecommendations: List<MealRecommendation>? = null
    var seed: String? = null
    var reasons: List<String>? = null
    var vegetableServings: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for keys not in options; those keys are skipped, so extra fields in
      // the payload don't fail parsing.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for title, or for any field except vegetableServings, throws. A
        // missing key instead falls back to the default below.
        0 -> title = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("title", "title", reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "description", reader)
        2 -> points = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points",
            reader)
        3 -> mealRecommendations = listOfMealRecommendationAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("mealRecommendations", "meal_recommendation", reader)
        4 -> seed = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seed", "seed",
            reader)
        5 -> reasons = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reasons",
            "reasons", reader)
        // This is the only field that accepts an explicit null, which matches its nullable Float
        // type.
        6 -> vegetableServings = nullableFloatAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Example: {"title":"Soup"} yields description "", points 0, empty lists and vegetableServings
    // null.
    return MealSuggestion(
        title = title ?: "",
        description = description ?: "",
        points = points ?: 0,
        mealRecommendations = mealRecommendations ?: emptyList(),
        seed = seed ?: "",
        reasons = reasons ?: emptyList(),
        vegetableServings = vegetableServings
    )
  }

  /**
   * Rejects null, so callers must wrap this adapter with nullSafe to write an absent suggestion.
   */
  override fun toJson(writer: JsonWriter, value_: MealSuggestion?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("points")
    intAdapter.toJson(writer, value_.points)
    writer.name("meal_recommendation")
    listOfMealRecommendationAdapter.toJson(writer, value_.mealRecommendations)
    writer.name("seed")
    stringAdapter.toJson(writer, value_.seed)
    writer.name("reasons")
    listOfStringAdapter.toJson(writer, value_.reasons)
    writer.name("vegetableServings")
    // A null value is written as JSON null, and the writer drops it along with its name unless
    // serializeNulls is on.
    nullableFloatAdapter.toJson(writer, value_.vegetableServings)
    writer.endObject()
  }
}
