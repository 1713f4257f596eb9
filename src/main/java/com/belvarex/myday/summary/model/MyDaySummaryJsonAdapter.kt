/*
 * Converts MyDaySummary to and from a JSON object holding two nested objects, "pointsDetails" and
 * "trackedSummary". Each nested part is handed to the adapter Moshi supplies for PointDetails or
 * TrackingSummary, fetched once when this adapter is built. Both keys are required. fromJson
 * collects them in any order and checks them only after the object closes, and toJson always
 * writes both.
 */
package com.belvarex.myday.summary.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** ktlint-disable */
/** ktlint-disable no-empty-first-line-in-method-block */
internal class MyDaySummaryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MyDaySummary>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pointsDetails",
            "trackedSummary")

    private val pointDetailsAdapter: JsonAdapter<PointDetails> =
            moshi.adapter(PointDetails::class.java, emptySet(), "pointsDetails")

    private val trackingSummaryAdapter: JsonAdapter<TrackingSummary> =
            moshi.adapter(TrackingSummary::class.java, emptySet(), "trackedSummary")

    override fun toString(): String = "GeneratedJsonAdapter(" + "MyDaySummary" + ")"

    override fun fromJson(reader: JsonReader): MyDaySummary {
        var pointsDetails: PointDetails? = null
        var trackedSummary: TrackingSummary? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pointsDetails = pointDetailsAdapter.fromJson(reader)
                    // A nested adapter returning null, as for a JSON null value, fails here
                    // instead of being treated as an absent key.
                    if (pointsDetails == null) {
                        throw Util.unexpectedNull("pointsDetails", "pointsDetails", reader)
                    }
                }
                1 -> {
                    trackedSummary = trackingSummaryAdapter.fromJson(reader)
                    if (trackedSummary == null) {
                        throw Util.unexpectedNull("trackedSummary", "trackedSummary", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values, including whole nested structures, are
                    // skipped so the loop can continue.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only here, after endObject, so an object holding just
        // "pointsDetails" parses that part fully before failing on trackedSummary.
        return MyDaySummary(
                pointsDetails = pointsDetails ?: throw Util.missingProperty("pointsDetails",
                        "pointsDetails", reader),
                trackedSummary = trackedSummary ?: throw Util.missingProperty("trackedSummary",
                        "trackedSummary", reader)
        )
    }

    /**
     * Null input throws; wrap this adapter with nullSafe to emit JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: MyDaySummary?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pointsDetails")
        pointDetailsAdapter.toJson(writer, value_.pointsDetails)
        writer.name("trackedSummary")
        trackingSummaryAdapter.toJson(writer, value_.trackedSummary)
        writer.endObject()
    }
}
