/*
 * Converts MealSuggestionResponse to and from JSON with Moshi, handing each list element to the
 * MealSuggestion adapter that Moshi resolves for that type. Unlike the element adapter, it treats
 * the recommendations key as required: parsing fails if the key is absent or null. Unknown keys
 * are skipped.
 */
package com.belvarex.food.mealplanning.addtoyourplan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MealSuggestionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MealSuggestionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("recommendations")

  private val listOfMealSuggestionAdapter: JsonAdapter<List<MealSuggestion>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MealSuggestion::class.java),
      emptySet(), "recommendations")

  override fun toString(): String = "GeneratedJsonAdapter(MealSuggestionResponse)"

  override fun fromJson(reader: JsonReader): MealSuggestionResponse {
    var recommendations: List<MealSuggestion>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null throws here, at the point where it is read.
        0 -> recommendations = listOfMealSuggestionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("recommendations", "recommendations", reader)
      }
    }
    reader.endObject()
    // A missing key, as in {}, throws a missing-property error only after the whole object has
    // been consumed, since this field has no default.
    return MealSuggestionResponse(
        recommendations ?: throw Util.missingProperty("recommendations", "recommendations", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MealSuggestionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recommendations")
    // The list is written even when it is empty, which produces an empty JSON array.
    listOfMealSuggestionAdapter.toJson(writer, value_.recommendations)
    writer.endObject()
  }
}
