package com.belvarex.activity.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for HtsActivityMetrics (its @JsonClass adapter, in no file): the three metrics are required. */
class HtsActivityMetricsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HtsActivityMetrics>() {
    private val options: JsonReader.Options = JsonReader.Options.of("minutes", "steps", "points")

    private val dashboardMetricAdapter: JsonAdapter<DashboardMetric> =
        moshi.adapter(DashboardMetric::class.java, emptySet(), "minutes")

    override fun toString(): String = "GeneratedJsonAdapter(HtsActivityMetrics)"

    override fun fromJson(reader: JsonReader): HtsActivityMetrics {
        var minutes: DashboardMetric? = null
        var steps: DashboardMetric? = null
        var points: DashboardMetric? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> minutes = dashboardMetricAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minutes", "minutes", reader)
                1 -> steps = dashboardMetricAdapter.fromJson(reader) ?: throw Util.unexpectedNull("steps", "steps", reader)
                2 -> points = dashboardMetricAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HtsActivityMetrics(
            minutes = minutes ?: throw Util.missingProperty("minutes", "minutes", reader),
            steps = steps ?: throw Util.missingProperty("steps", "steps", reader),
            points = points ?: throw Util.missingProperty("points", "points", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: HtsActivityMetrics?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("minutes")
        dashboardMetricAdapter.toJson(writer, value_.minutes)
        writer.name("steps")
        dashboardMetricAdapter.toJson(writer, value_.steps)
        writer.name("points")
        dashboardMetricAdapter.toJson(writer, value_.points)
        writer.endObject()
    }
}
