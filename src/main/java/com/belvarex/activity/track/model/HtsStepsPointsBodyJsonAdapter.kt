/*
 * Converts HtsStepsPointsBody to and from JSON through Moshi. fromJson fills nullable locals for
 * date and steps, skips unknown keys, and builds the body only when both fields were read. toJson
 * writes date and then steps.
 */
package com.belvarex.activity.track.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HtsStepsPointsBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HtsStepsPointsBody>() {
    /**
     * This index order is what selectName returns: 0 for date and 1 for steps.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date", "steps")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "date")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "steps")

    override fun toString(): String {
        // The capacity 40 matches the length of "GeneratedJsonAdapter(HtsStepsPointsBody)".
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("HtsStepsPointsBody").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): HtsStepsPointsBody {
        var date: String? = null
        var steps: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                    "date", reader)
                // A null or repeated key behaves as it does for date: a null throws, and the last
                // value is kept.
                1 -> steps = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("steps",
                    "steps", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and skipValue both run so that the reader moves past the whole
                    // unknown entry.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys surface here as missing-property errors rather than as defaults.
        return HtsStepsPointsBody(
            date = date ?: throw Util.missingProperty("date", "date", reader),
            steps = steps ?: throw Util.missingProperty("steps", "steps", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HtsStepsPointsBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("steps")
        intAdapter.toJson(writer, value_.steps)
        writer.endObject()
    }
}
