/*
 * Converts RecipeRanker objects to and from JSON objects whose snake_case keys (recipe_id,
 * recipe_score, included_tags, missing_tags, hydrated_data) map onto the id, score, includedTags,
 * missingTags and hydrated properties. Delegate adapters for each value type are obtained from
 * Moshi once, at construction, and reused for every read and write. fromJson collects each
 * recognised value into a nullable local, skips unknown keys, and builds the object only after the
 * closing brace. A missing field or an explicit null therefore ends in an exception, never a
 * default. toJson writes all five fields in a fixed order and refuses a null value.
 */
package com.belvarex.food.whatsinyourfridge.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.search.model.SearchFood

internal class RecipeRankerJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeRanker>() {
    /**
     * The position of each key here is the index selectName returns, and the when branches in
     * fromJson depend on that order; for example, "missing_tags" is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("recipe_id", "recipe_score",
            "included_tags", "missing_tags", "hydrated_data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
            emptySet(), "score")

    /**
     * This one adapter is shared by included_tags and missing_tags, since both are lists of
     * strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "includedTags")

    private val searchFoodAdapter: JsonAdapter<SearchFood> = moshi.adapter(SearchFood::class.java,
            emptySet(), "hydrated")

    /**
     * The capacity of 34 is the exact length of the result: "GeneratedJsonAdapter(" is 21
     * characters, "RecipeRanker" is 12 and ")" is 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RecipeRanker").append(')')
    }

    override fun fromJson(reader: JsonReader): RecipeRanker {
        reader.beginObject()
        // Each local stays null until its key is read, so a null after the loop means the key
        // never appeared.
        var id: String? = null
        var score: Float? = null
        var includedTags: List<String>? = null
        var missingTags: List<String>? = null
        var hydrated: SearchFood? = null
        while (reader.hasNext()) {
            // A name not in options gives -1; if a key appears twice, the later value overwrites
            // the earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once through unexpectedNull, which names both the
                // Kotlin property and the JSON key.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "recipe_id",
                        reader)
                1 -> score = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score",
                        "recipe_score", reader)
                2 -> includedTags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("includedTags", "included_tags", reader)
                3 -> missingTags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("missingTags", "missing_tags", reader)
                4 -> hydrated = searchFoodAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hydrated", "hydrated_data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects and arrays included,
                    // leaving the reader at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There are no defaults here: each of the five keys must be present, and the first absent
        // one raises missingProperty.
        return RecipeRanker(
                id = id ?: throw Util.missingProperty("id", "recipe_id", reader),
                score = score ?: throw Util.missingProperty("score", "recipe_score", reader),
                includedTags = includedTags ?: throw Util.missingProperty("includedTags",
                        "included_tags", reader),
                missingTags = missingTags ?: throw Util.missingProperty("missingTags", "missing_tags", reader),
                hydrated = hydrated ?: throw Util.missingProperty("hydrated", "hydrated_data",
                        reader)
        )
    }

    /**
     * Fields are written in the same order as options, each through the same delegate adapter used
     * for reading.
     */
    override fun toJson(writer: JsonWriter, value_: RecipeRanker?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recipe_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("recipe_score")
        floatAdapter.toJson(writer, value_.score)
        writer.name("included_tags")
        listOfStringAdapter.toJson(writer, value_.includedTags)
        writer.name("missing_tags")
        listOfStringAdapter.toJson(writer, value_.missingTags)
        writer.name("hydrated_data")
        searchFoodAdapter.toJson(writer, value_.hydrated)
        writer.endObject()
    }
}
