/*
 * Converts PersonalRecipesHeaderModel to and from JSON with Moshi, mapping the four JSON names to
 * the four constructor arguments. fromJson reads fields in any order into nullable locals and
 * builds the model only after the object ends. So a missing required count is detected only once
 * the whole object has been read. toJson writes the fields in a fixed order and passes each value
 * to the shared int or nullable string adapter.
 */
package com.belvarex.food.browse.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PersonalRecipesHeaderModelJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalRecipesHeaderModel>() {

    /**
     * selectName returns an index in this order, and the order must match the when branches in
     * fromJson: 0 and 2 are counts, 1 and 3 are URLs.
     */
    private val options =
            JsonReader.Options.of("createdRecipesNumber", "createdRecipeUrl", "savedRecipesNumber",
                                  "savedRecipeUrl")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
                                           "createdRecipesNumber")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
                                                      "createdRecipeUrl")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("PersonalRecipesHeaderModel").append(')')
    }

    override fun fromJson(reader: JsonReader): PersonalRecipesHeaderModel {
        var createdRecipesNumber: Int? = null
        var createdRecipeUrl: String? = null
        var savedRecipesNumber: Int? = null
        var savedRecipeUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a count throws here, while a count that is absent is caught only
                // when the model is built below.
                0 -> createdRecipesNumber = intAdapter.fromJson(reader) ?:
                                            throw Util.unexpectedNull("createdRecipesNumber",
                                                                      "createdRecipesNumber",
                                                                      reader)
                1 -> createdRecipeUrl = nullableStringAdapter.fromJson(reader)
                2 -> savedRecipesNumber = intAdapter.fromJson(reader) ?:
                                          throw Util.unexpectedNull("savedRecipesNumber",
                                                                    "savedRecipesNumber", reader)
                3 -> savedRecipeUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped, so
                    // {"createdRecipesNumber":3,"savedRecipesNumber":5,"extra":1} yields the model
                    // (3, null, 5, null).
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Counts have no default, so if either was never seen, a missing-property exception names
        // it; the URLs simply stay null when absent.
        return PersonalRecipesHeaderModel(createdRecipesNumber ?:
                                          throw Util.missingProperty("createdRecipesNumber",
                                                                     "createdRecipesNumber",
                                                                     reader),
                                          createdRecipeUrl,
                                          savedRecipesNumber ?:
                                          throw Util.missingProperty("savedRecipesNumber",
                                                                     "savedRecipesNumber", reader),
                                          savedRecipeUrl)
    }

    override fun toJson(writer: JsonWriter, value: PersonalRecipesHeaderModel?) {
        // Only a non-null model can be written here; wrapping the adapter with nullSafe deals with
        // null before this point is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                                       "values.")
        }
        writer.beginObject()
        writer.name("createdRecipesNumber")
        intAdapter.toJson(writer, value.createdRecipesNumber)
        writer.name("createdRecipeUrl")
        nullableStringAdapter.toJson(writer, value.createdRecipeUrl)
        writer.name("savedRecipesNumber")
        intAdapter.toJson(writer, value.savedRecipesNumber)
        writer.name("savedRecipeUrl")
        nullableStringAdapter.toJson(writer, value.savedRecipeUrl)
        writer.endObject()
    }
}
