/*
 * Converts MealPointsRequest to and from a JSON object whose only known field, items, is a list of
 * Item values read and written by a list adapter that Moshi supplies. Unknown names are skipped,
 * and writing always emits the items field.
 */
package com.belvarex.food.points.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [MealPointsRequest].
 */
@Suppress("unused")
internal class MealPointsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<MealPointsRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * Types.newParameterizedType builds the List<Item> type so that Moshi can resolve an adapter
     * for the elements.
     */
    private val listOfItemAdapter: JsonAdapter<List<Item>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Item::class.java),
            emptySet(), "items")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MealPointsRequest" + ")"
    }

    override fun fromJson(reader: JsonReader): MealPointsRequest {
        reader.beginObject()
        var items: List<Item>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for items throws, unlike a missing items field.
                0 -> items = listOfItemAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("items", "items", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With no items field the constructor default applies and gives an empty list, so for
        // example {} reads as a request with no items.
        return if (items != null) MealPointsRequest(items) else MealPointsRequest()
    }

    override fun toJson(writer: JsonWriter, value_: MealPointsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfItemAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
