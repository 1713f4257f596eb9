/*
 * Converts Item to and from a JSON object with five fields. The three string fields and itemType
 * accept null and are read through nullable adapters, while quantity is a required float. fromJson
 * takes the names in any order, maps each to an index in the options table, skips unknown names
 * and builds the Item once the object ends. toJson writes all five names, including those with
 * null values.
 */
package com.belvarex.food.points.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.food.common.FoodSourceType

/**
 * Moshi adapter for [Item].
 */
@Suppress("unused")
internal class ItemJsonAdapter(moshi: Moshi) : JsonAdapter<Item>() {

    /**
     * Positions 0 to 4 here must match the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("itemId", "itemType", "itemVersionId", "portionId", "quantity")

    /**
     * One adapter serves itemId, itemVersionId and portionId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "itemId")

    private val nullableFoodSourceTypeAdapter: JsonAdapter<FoodSourceType?> =
        moshi.adapter(FoodSourceType::class.java, emptySet(), "itemType")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "quantity")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Item" + ")"
    }

    override fun fromJson(reader: JsonReader): Item {
        reader.beginObject()
        var itemId: String? = null
        var itemType: FoodSourceType? = null
        var itemVersionId: String? = null
        var portionId: String? = null
        var quantity: Float? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A string field that is missing or null stays null, and a repeated name keeps the
                // last value read.
                0 -> itemId = nullableStringAdapter.fromJson(reader)
                1 -> itemType = nullableFoodSourceTypeAdapter.fromJson(reader)
                2 -> itemVersionId = nullableStringAdapter.fromJson(reader)
                3 -> portionId = nullableStringAdapter.fromJson(reader)
                // Only quantity must not be null: a JSON null throws here, and a missing quantity
                // throws when the Item is built.
                4 -> quantity = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"quantity":1.5} gives an Item with four null fields and a quantity of 1.5.
        return Item(
            itemId,
            itemType,
            itemVersionId,
            portionId,
            quantity ?: throw Util.missingProperty("quantity", "quantity", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Item?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemId")
        nullableStringAdapter.toJson(writer, value_.itemId)
        writer.name("itemType")
        nullableFoodSourceTypeAdapter.toJson(writer, value_.itemType)
        writer.name("itemVersionId")
        nullableStringAdapter.toJson(writer, value_.itemVersionId)
        writer.name("portionId")
        nullableStringAdapter.toJson(writer, value_.portionId)
        writer.name("quantity")
        floatAdapter.toJson(writer, value_.quantity)
        writer.endObject()
    }
}
