/*
 * Converts FoodLogDetail to and from a JSON object with two required keys, trackedFoods and
 * frequentFoods, passing each nested value to a child adapter taken from Moshi at construction.
 * fromJson accepts the keys in any order, skips unknown keys and builds the object only after the
 * closing brace. toJson writes both keys in a fixed order.
 */
package com.belvarex.e2etrackingflow.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FoodLogDetailJsonAdapter(moshi: Moshi) : JsonAdapter<FoodLogDetail>() {
    /**
     * Positions here must match the when branches in fromJson: 0 is trackedFoods and 1 is
     * frequentFoods.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("trackedFoods", "frequentFoods")
    private val trackedFoodAdapter: JsonAdapter<TrackedFood> = moshi.adapter(TrackedFood::class.java, emptySet(), "trackedFoods")
    private val frequentsAdapter: JsonAdapter<Frequents> = moshi.adapter(Frequents::class.java, emptySet(), "frequentFoods")

    override fun toString() = "GeneratedJsonAdapter(${"FoodLogDetail"})"

    override fun fromJson(reader: JsonReader): FoodLogDetail {
        var trackedFoods: TrackedFood? = null
        var frequentFoods: Frequents? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails at once with unexpectedNull instead of reaching the
                // missing-key check, and a repeated key overwrites the earlier value.
                0 -> trackedFoods = trackedFoodAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackedFoods", "trackedFoods", reader)
                1 -> frequentFoods = frequentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frequentFoods", "frequentFoods", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Example: {"trackedFoods":{...}} with no frequentFoods leaves that variable null after
        // the loop, so missingProperty is thrown here.
        return FoodLogDetail(
            trackedFoods = trackedFoods ?: throw Util.missingProperty("trackedFoods", "trackedFoods", reader),
            frequentFoods = frequentFoods ?: throw Util.missingProperty("frequentFoods", "frequentFoods", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FoodLogDetail?) {
        // Nullable values have to go through a nullSafe wrapper.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("trackedFoods"); trackedFoodAdapter.toJson(writer, value_.trackedFoods)
        writer.name("frequentFoods"); frequentsAdapter.toJson(writer, value_.frequentFoods)
        writer.endObject()
    }
}
