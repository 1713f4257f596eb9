/*
 * Reads and writes FitPoints as a JSON object with one key, "points". Reading starts with null,
 * skips unknown keys and keeps the last "points" value if the key repeats. Writing always emits
 * the key, as null when points is missing.
 */
package com.belvarex.activity.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Moshi adapter for FitPoints (its @JsonClass adapter, in no file): the points may be missing or null. */
class FitPointsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FitPoints>() {
    private val options: JsonReader.Options = JsonReader.Options.of("points")

    /**
     * javaObjectType is Integer, so a JSON null is accepted and read as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "points")

    override fun toString(): String = "GeneratedJsonAdapter(FitPoints)"

    override fun fromJson(reader: JsonReader): FitPoints {
        var points: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // selectName returns 0 for "points" and -1 for any other name.
                0 -> points = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FitPoints(points)
    }

    override fun toJson(writer: JsonWriter, value_: FitPoints?) {
        // A null FitPoints is rejected; callers wrap the adapter in nullSafe to write null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("points")
        nullableIntAdapter.toJson(writer, value_.points)
        writer.endObject()
    }
}
