/*
 * Converts CreateMealRequest to and from a JSON object whose keys "name" and "items" map to the
 * properties mealName and requestItems. The items adapter is obtained from Moshi for the
 * parameterized list type, so each element goes through whatever adapter Moshi holds for
 * CreateMealRequestItem. Both keys are required and neither may be null, so reading needs no
 * default-argument path.
 */
package com.belvarex.food.tracking.builder.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CreateMealRequestJsonAdapter : JsonAdapter<CreateMealRequest>{

    /**
     * Index 0 is "name" and index 1 is "items"; these JSON names differ from the Kotlin property
     * names.
     */
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>
    private val listOfCreateMealRequestItemAdapter: JsonAdapter<List<CreateMealRequestItem>>

    constructor(moshi: Moshi) {
        // Initialize the options
        this.options = JsonReader.Options.of(
            "name",
            "items"
        )

        // Initialize the type adapters
        this.stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "mealName")
        // Types.newParameterizedType builds List<CreateMealRequestItem> at runtime, since a Class
        // object alone can't carry the element type.
        this.listOfCreateMealRequestItemAdapter = moshi.adapter(
            Types.newParameterizedType(
                List::class.java, CreateMealRequestItem::class.java),
            emptySet(),
            "requestItems")
    }

    override fun toString(): String {
        // Capacity 39 is the exact length of "GeneratedJsonAdapter(CreateMealRequest)": 21 + 17 +
        // 1.
        val builder = StringBuilder(39).append("GeneratedJsonAdapter(").append("CreateMealRequest");
        return builder.append(')').toString()
    }

    override fun fromJson(reader: JsonReader): CreateMealRequest {
        reader.beginObject()
        var requestItems : List<CreateMealRequestItem>? = null
        var mealName : String? = null
        while (reader.hasNext()) {
            when(reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    mealName = this.stringAdapter.fromJson(reader)
                    if (mealName == null) {
                        // Errors pass both the property name and the JSON key, so the message can
                        // show either.
                        throw(Util.unexpectedNull("mealName", "name", reader))
                    }
                }
                1 -> {
                    // A repeated "items" key replaces the earlier list instead of appending to it.
                    requestItems = this.listOfCreateMealRequestItemAdapter.fromJson(reader)
                    if (requestItems == null) {
                        throw(Util.unexpectedNull("requestItems", "items", reader))
                    }
                }
            }
        }
        reader.endObject()
        // mealName is checked first, so a body missing both keys reports "name".
        return if (mealName == null) {
            throw(Util.missingProperty("mealName", "name", reader))
        } else if (requestItems == null) {
            throw(Util.missingProperty("requestItems", "items", reader))
        } else {
            CreateMealRequest(mealName, requestItems)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CreateMealRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("name");
            this.stringAdapter.toJson(writer, value_.mealName);
            writer.name("items");
            // Uses the same parameterized adapter as reading, so items are written in the format
            // fromJson accepts.
            this.listOfCreateMealRequestItemAdapter.toJson(writer, value_.requestItems);
            writer.endObject();
        }
    }
}
