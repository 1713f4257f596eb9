/*
 * Converts MealRecommendation to and from a JSON object with the keys "id" and "hydrated_data",
 * passing each value to Moshi's String or SearchFood adapter. fromJson accepts the keys in any
 * order and skips unknown ones. It builds the object only after the closing brace. toJson writes
 * both keys in a fixed order and rejects a null value.
 */
package com.belvarex.food.mealplanning.addtoyourplan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.search.model.SearchFood

class MealRecommendationJsonAdapter(moshi: Moshi) : JsonAdapter<MealRecommendation>() {

    private val options = JsonReader.Options.of("id", "hydrated_data")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val searchFoodAdapter = moshi.adapter<SearchFood>(SearchFood::class.java, emptySet(), "mealRecommendation")

    override fun toString(): String {
        return "GeneratedJsonAdapter(MealRecommendation)"
    }

    override fun fromJson(reader: JsonReader): MealRecommendation {
        var id: String? = null
        var mealRecommendation: SearchFood? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under either key throws at once; if a key repeats, the last value
                // wins.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> mealRecommendation = searchFoodAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mealRecommendation", "hydrated_data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key throws here and names both the property and its JSON key; for example,
        // {"id":"x"} fails on hydrated_data.
        return MealRecommendation(
                id ?: throw Util.missingProperty("id", "id", reader),
                mealRecommendation ?: throw Util.missingProperty("mealRecommendation", "hydrated_data", reader))
    }

    override fun toJson(writer: JsonWriter, value_: MealRecommendation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("hydrated_data")
        searchFoodAdapter.toJson(writer, value_.mealRecommendation)
        writer.endObject()
    }
}
