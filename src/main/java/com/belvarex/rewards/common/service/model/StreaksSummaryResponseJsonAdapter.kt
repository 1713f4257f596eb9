/*
 * Converts StreaksSummaryResponse to and from a JSON object whose three keys each hold a
 * StreakSummary. One delegate adapter, looked up from Moshi at construction, decodes and encodes
 * all three values. fromJson collects them into locals and builds the response only when all three
 * were present and non-null. toJson writes them back under the same keys.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StreaksSummaryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StreaksSummaryResponse>() {
    /**
     * Positions map to the when branches below: food_morning is 0, food_midday is 1 and
     * food_evening is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("food_morning",
            "food_midday",
            "food_evening")

    /**
     * A single StreakSummary adapter serves all three slots; the morning name is only a diagnostic
     * label.
     */
    private val streakSummaryAdapter: JsonAdapter<StreakSummary> =
            moshi.adapter<StreakSummary>(StreakSummary::class.java, emptySet(), "morningStreakSummary")

    override fun toString(): String = "GeneratedJsonAdapter(StreaksSummaryResponse)"

    override fun fromJson(reader: JsonReader): StreaksSummaryResponse {
        reader.beginObject()
        var morningStreakSummary: StreakSummary? = null
        var middayStreakSummary: StreakSummary? = null
        var eveningStreakSummary: StreakSummary? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null fails at once, and the error names the Kotlin property and its
                    // JSON key.
                    morningStreakSummary = streakSummaryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("morningStreakSummary", "food_morning", reader)
                }
                1 -> {
                    middayStreakSummary = streakSummaryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("middayStreakSummary", "food_midday", reader)
                }
                2 -> {
                    eveningStreakSummary = streakSummaryAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("eveningStreakSummary",
                                    "food_evening", reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws here; for example, a payload
        // with only food_morning and food_midday fails on eveningStreakSummary.
        return StreaksSummaryResponse(
                morningStreakSummary ?: throw Util.missingProperty("morningStreakSummary", "food_morning", reader),
                middayStreakSummary ?: throw Util.missingProperty("middayStreakSummary", "food_midday", reader),
                eveningStreakSummary ?: throw Util.missingProperty("eveningStreakSummary", "food_evening", reader)
        )
    }

    /**
     * Null input throws instead of writing JSON null; the three keys are written in the options
     * order.
     */
    override fun toJson(writer: JsonWriter, value_: StreaksSummaryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("food_morning")
        streakSummaryAdapter.toJson(writer, value_.morningStreakSummary)
        writer.name("food_midday")
        streakSummaryAdapter.toJson(writer, value_.middayStreakSummary)
        writer.name("food_evening")
        streakSummaryAdapter.toJson(writer, value_.eveningStreakSummary)
        writer.endObject()
    }
}
