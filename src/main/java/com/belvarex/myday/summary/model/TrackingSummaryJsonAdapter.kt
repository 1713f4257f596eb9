/*
 * Converts TrackingSummary to and from a JSON object with four optional period keys, each handled
 * by one shared SummaryTimeDetail adapter. fromJson collects the values in any key order and
 * builds the summary directly, since no property has a default.
 */
package com.belvarex.myday.summary.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TrackingSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingSummary>() {
    /**
     * The when branches in fromJson are keyed to these indexes, so the order matters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("morning", "midday", "evening",
        "anytime")

    private val nullableSummaryTimeDetailAdapter: JsonAdapter<SummaryTimeDetail?> =
        moshi.adapter(SummaryTimeDetail::class.java, emptySet(), "morning")

    /**
     * Capacity 37 is the exact length of "GeneratedJsonAdapter(TrackingSummary)".
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("TrackingSummary").append(')')
    }

    public override fun fromJson(reader: JsonReader): TrackingSummary {
        var morning: SummaryTimeDetail? = null
        var midday: SummaryTimeDetail? = null
        var evening: SummaryTimeDetail? = null
        var anytime: SummaryTimeDetail? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A missing key and an explicit null both leave the property null. A repeated key
            // keeps its last value, and unknown keys are skipped with their values.
            when (reader.selectName(options)) {
                0 -> morning = nullableSummaryTimeDetailAdapter.fromJson(reader)
                1 -> midday = nullableSummaryTimeDetailAdapter.fromJson(reader)
                2 -> evening = nullableSummaryTimeDetailAdapter.fromJson(reader)
                3 -> anytime = nullableSummaryTimeDetailAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TrackingSummary(
            morning = morning,
            midday = midday,
            evening = evening,
            anytime = anytime
        )
    }

    /**
     * Null input throws, so wrap with nullSafe() for nullable values. Null periods are passed to
     * the nested adapter, and whether they reach the output depends on the writer's serializeNulls
     * setting.
     */
    public override fun toJson(writer: JsonWriter, value_: TrackingSummary?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("morning")
        nullableSummaryTimeDetailAdapter.toJson(writer, value_.morning)
        writer.name("midday")
        nullableSummaryTimeDetailAdapter.toJson(writer, value_.midday)
        writer.name("evening")
        nullableSummaryTimeDetailAdapter.toJson(writer, value_.evening)
        writer.name("anytime")
        nullableSummaryTimeDetailAdapter.toJson(writer, value_.anytime)
        writer.endObject()
    }
}
