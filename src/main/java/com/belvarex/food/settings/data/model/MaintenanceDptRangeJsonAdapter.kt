/*
 * Reads and writes MaintenanceDptRange as a JSON object whose min, max and base keys are all
 * required non-null integers. Reading skips unknown keys and fails at once on an explicit null.
 * After the object closes, it fails if any of the three keys never appeared. A repeated key keeps
 * its last value. Writing always emits the three keys in that order.
 */
package com.belvarex.food.settings.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MaintenanceDptRangeJsonAdapter(moshi: Moshi) : JsonAdapter<MaintenanceDptRange>() {
    /**
     * The index of each name here is the branch number used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("min", "max", "base")

    /**
     * One primitive Int adapter is shared by all three keys.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            kotlin.collections.emptySet(), "min")

    /**
     * Capacity 41 is the exact length of "GeneratedJsonAdapter(MaintenanceDptRange)": 21 + 19 + 1
     * characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MaintenanceDptRange").append(')')
    }

    override fun fromJson(reader: JsonReader): MaintenanceDptRange {
        var min: Int? = null
        var max: Int? = null
        var base: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A null read for a known key raises an error naming the property and the reader's
                // current path, without waiting for the object to end.
                0 -> min = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min",
                "min", reader)
                1 -> max = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max",
                "max", reader)
                2 -> base = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("base",
                "base", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The presence checks run only after endObject, so input such as {"min":1,"max":5} is
        // fully consumed and then fails for "base".
        return MaintenanceDptRange(
            min = min ?: throw Util.missingProperty("min", "min", reader),
            max = max ?: throw Util.missingProperty("max", "max", reader),
            base = base ?: throw Util.missingProperty("base", "base", reader)
        )
    }

    /**
     * A null value is rejected; nullable output needs the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: MaintenanceDptRange?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("min")
        this.intAdapter.toJson(writer, value_.min)
        writer.name("max")
        this.intAdapter.toJson(writer, value_.max)
        writer.name("base")
        this.intAdapter.toJson(writer, value_.base)
        writer.endObject()
    }
}
