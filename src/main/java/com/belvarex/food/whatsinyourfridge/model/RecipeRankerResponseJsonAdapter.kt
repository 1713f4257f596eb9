/*
 * Reads and writes RecipeRankerResponse as a JSON object keyed by queryId, indexName,
 * processingTimeMS, searchParamString, recipes and recommended_tags. Delegate adapters are
 * obtained from Moshi once, at construction. Each recipe element is parsed by whatever adapter
 * Moshi supplies for RecipeRanker, so an error inside any one recipe fails the whole response.
 * fromJson requires all six keys, rejects explicit nulls and skips unknown keys. toJson writes the
 * same six keys back in a fixed order.
 */
package com.belvarex.food.whatsinyourfridge.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class RecipeRankerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeRankerResponse>() {
    /**
     * The index of each key is what selectName returns in fromJson; recommended_tags, at index 5,
     * is the only key that differs from its property name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("queryId", "indexName",
            "processingTimeMS", "searchParamString", "recipes", "recommended_tags")

    /**
     * One String adapter is reused for queryId, indexName and searchParamString.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "queryId")

    /**
     * A JSON integer is accepted and widened, so a value of 12 becomes 12.0.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "processingTimeMS")

    private val listOfRecipeRankerAdapter: JsonAdapter<List<RecipeRanker>> = moshi.adapter(Types.newParameterizedType(List::class.java, RecipeRanker::class.java), emptySet(),
            "recipes")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "recommendedTags")

    /**
     * The capacity of 42 is 21 for "GeneratedJsonAdapter(", 20 for "RecipeRankerResponse" and 1
     * for ")".
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RecipeRankerResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): RecipeRankerResponse {
        reader.beginObject()
        var queryId: String? = null
        var indexName: String? = null
        var processingTimeMS: Double? = null
        var searchParamString: String? = null
        var recipes: List<RecipeRanker>? = null
        var recommendedTags: List<String>? = null
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> queryId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("queryId",
                        "queryId", reader)
                1 -> indexName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("indexName",
                        "indexName", reader)
                2 -> processingTimeMS = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("processingTimeMS", "processingTimeMS", reader)
                3 -> searchParamString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("searchParamString", "searchParamString", reader)
                // An empty array is accepted and gives an empty list; only null or an absent key
                // fails.
                4 -> recipes = listOfRecipeRankerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipes", "recipes", reader)
                5 -> recommendedTags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recommendedTags", "recommended_tags", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values, nested ones included, are discarded so that
                    // parsing continues at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each absent key raises missingProperty, reporting the first one missing in this argument
        // order.
        return RecipeRankerResponse(
                queryId = queryId ?: throw Util.missingProperty("queryId", "queryId", reader),
                indexName = indexName ?: throw Util.missingProperty("indexName", "indexName",
                        reader),
                processingTimeMS = processingTimeMS ?: throw Util.missingProperty("processingTimeMS", "processingTimeMS", reader),
                searchParamString = searchParamString ?: throw Util.missingProperty("searchParamString", "searchParamString", reader),
                recipes = recipes ?: throw Util.missingProperty("recipes", "recipes", reader),
                recommendedTags = recommendedTags ?: throw Util.missingProperty("recommendedTags", "recommended_tags", reader)
        )
    }

    /**
     * A null value throws; the output key order mirrors options, and processingTimeMS is always
     * written as a double.
     */
    override fun toJson(writer: JsonWriter, value_: RecipeRankerResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("queryId")
        stringAdapter.toJson(writer, value_.queryId)
        writer.name("indexName")
        stringAdapter.toJson(writer, value_.indexName)
        writer.name("processingTimeMS")
        doubleAdapter.toJson(writer, value_.processingTimeMS)
        writer.name("searchParamString")
        stringAdapter.toJson(writer, value_.searchParamString)
        writer.name("recipes")
        listOfRecipeRankerAdapter.toJson(writer, value_.recipes)
        writer.name("recommended_tags")
        listOfStringAdapter.toJson(writer, value_.recommendedTags)
        writer.endObject()
    }
}
