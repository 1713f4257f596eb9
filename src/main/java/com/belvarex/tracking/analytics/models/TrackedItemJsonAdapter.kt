/*
 * Reads and writes TrackedItem values by routing each one to the generated adapter of the matching
 * subtype. On read it peeks ahead for a foodId key without consuming the real reader. It then
 * parses the full object with the food adapter if that key was found, and with the activity
 * adapter otherwise. On write it dispatches on the runtime class.
 */
package com.belvarex.tracking.analytics.models

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

/**
 * This adapter is responsible for taking Food(Item)s and Activities
 * and passing them to their appropriate adapters.
 */
class TrackedItemJsonAdapter(moshi: Moshi) : JsonAdapter<TrackedItem>() {
    private val foodTrackedItemAdapter = moshi.adapter(TrackedItem.FoodTrackedItem::class.java)
    private val activityTrackedItemAdapter = moshi.adapter(TrackedItem.ActivityTrackedItem::class.java)

    @FromJson
    override fun fromJson(reader: JsonReader): TrackedItem? {
        // peekJson gives an independent cursor, so scanning here leaves reader at the object start
        // for whichever adapter is chosen.
        val foodId = reader.peekJson().let {
            it.beginObject()
            var id: String? = null
            while (id == null && it.hasNext()) {
                when (it.selectName(JsonReader.Options.of("foodId"))) {
                    0 -> id = it.nextString()
                    else -> {
                        it.skipName()
                        it.skipValue()
                    }
                }
            }
            id
        }

        // Any object lacking foodId, including an empty one, is parsed as an activity; an
        // empty-string foodId still selects food.
        return if (foodId == null)
            activityTrackedItemAdapter.fromJson(reader)
        else
            foodTrackedItemAdapter.fromJson(reader)
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: TrackedItem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        when (value) {
            is TrackedItem.FoodTrackedItem -> {
                foodTrackedItemAdapter.toJson(writer, value)
            }
            is TrackedItem.ActivityTrackedItem -> {
                activityTrackedItemAdapter.toJson(writer, value)
            }
        }
    }
}
