/*
 * Converts NutritionRequest to and from a JSON object with four required keys: name, size,
 * portionName and nutrition. The Moshi instance supplies one delegate adapter per value type, and
 * fromJson and toJson share these adapters; the string adapter serves both name and portionName.
 * fromJson reads keys in any order into local nullable slots and builds the request once the
 * object closes. toJson writes the same four keys back in a fixed order.
 */
package com.belvarex.food.common.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.food.foods.model.Nutrition

/**
 * A [JsonAdapter] for [NutritionRequest].
 * DO NOT MODIFY
 * This file was auto generated using "com.squareup.moshi:moshi-kotlin-codegen"
 */
class NutritionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<NutritionRequest>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the 0 to 3
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "size", "portionName",
            "nutrition")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
            emptySet(), "size")

    private val nutritionAdapter: JsonAdapter<Nutrition> = moshi.adapter(Nutrition::class.java,
            emptySet(), "nutrition")

    /**
     * Capacity 38 is exact: 21 characters of prefix, 16 of class name and one closing parenthesis.
     */
    override fun toString(): String = StringBuilder(38).append("GeneratedJsonAdapter(").append("NutritionRequest").append(')').toString()

    override fun fromJson(reader: JsonReader): NutritionRequest {
        reader.beginObject()
        var name: String? = null
        var size: Float? = null
        var portionName: String? = null
        var nutrition: Nutrition? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with a JSON null fails here with unexpectedNull, and a repeated
                // key simply overwrites the earlier value.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> size = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
                2 -> portionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("portionName", "portionName", reader)
                3 -> nutrition = nutritionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nutrition", "nutrition", reader)
            }
        }
        reader.endObject()
        // A slot that is still null means its key never appeared, which is reported as
        // missingProperty; there are no defaults, so every key is required.
        return NutritionRequest(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                size = size ?: throw Util.missingProperty("size", "size", reader),
                portionName = portionName ?: throw Util.missingProperty("portionName", "portionName", reader),
                nutrition = nutrition ?: throw Util.missingProperty("nutrition", "nutrition", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NutritionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("size")
        floatAdapter.toJson(writer, value_.size)
        writer.name("portionName")
        stringAdapter.toJson(writer, value_.portionName)
        writer.name("nutrition")
        nutritionAdapter.toJson(writer, value_.nutrition)
        writer.endObject()
    }
}
