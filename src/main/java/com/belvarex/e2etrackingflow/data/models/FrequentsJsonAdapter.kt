/*
 * Reads and writes Frequents as a JSON object, mapping the key "hits" to the trackedItems property
 * while totalHits keeps its own name. fromJson collects both values in any order, skips unknown
 * keys and checks after the loop that both were present. toJson writes the same two keys, so its
 * output can be read back by fromJson.
 */
package com.belvarex.e2etrackingflow.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.food.common.model.TrackedItem

class FrequentsJsonAdapter(moshi: Moshi) : JsonAdapter<Frequents>() {
    private val options: JsonReader.Options = JsonReader.Options.of("totalHits", "hits")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "totalHits")
    /**
     * The last argument is the property name that Moshi uses in error messages for the list.
     */
    private val listOfTrackedItemAdapter: JsonAdapter<List<TrackedItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, TrackedItem::class.java), emptySet(), "trackedItems")

    override fun toString() = "GeneratedJsonAdapter(${"Frequents"})"

    override fun fromJson(reader: JsonReader): Frequents {
        var totalHits: Int? = null
        var trackedItems: List<TrackedItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> totalHits = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalHits", "totalHits", reader)
                // Error messages name both the property trackedItems and the JSON key hits.
                1 -> trackedItems = listOfTrackedItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackedItems", "hits", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Example: {"totalHits":0,"hits":[]} gives Frequents(0, empty list), while {"hits":[]}
        // throws missingProperty for totalHits.
        return Frequents(
            totalHits = totalHits ?: throw Util.missingProperty("totalHits", "totalHits", reader),
            trackedItems = trackedItems ?: throw Util.missingProperty("trackedItems", "hits", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Frequents?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("totalHits"); intAdapter.toJson(writer, value_.totalHits)
        // The list goes under "hits", not the property name, to match the key that fromJson reads.
        writer.name("hits"); listOfTrackedItemAdapter.toJson(writer, value_.trackedItems)
        writer.endObject()
    }
}
