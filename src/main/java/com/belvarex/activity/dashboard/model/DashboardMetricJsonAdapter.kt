package com.belvarex.activity.dashboard.model

import com.belvarex.activity.dashboard.annotations.DailyValueQualifier
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for DashboardMetric (its @JsonClass adapter, in no file): a field absent from the JSON keeps the
 * constructor's default; "dailyValues" goes through the adapter of its @DailyValueQualifier (DailyValueAdapter).
 */
class DashboardMetricJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DashboardMetric>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("weeklyGoal", "weeklyValue", "runningAverage", "dailyValues")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "weeklyGoal")

    private val mapOfStringIntAtDailyValueQualifierAdapter: JsonAdapter<Map<String, Int>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Integer::class.java),
        setOf(DailyValueQualifier()),
        "dailyValues",
    )

    override fun toString(): String = "GeneratedJsonAdapter(DashboardMetric)"

    override fun fromJson(reader: JsonReader): DashboardMetric {
        var metric = DashboardMetric()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> metric = metric.copy(weeklyGoal = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("weeklyGoal", "weeklyGoal", reader))
                1 -> metric = metric.copy(weeklyValue = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("weeklyValue", "weeklyValue", reader))
                2 -> metric = metric.copy(runningAverage = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("runningAverage", "runningAverage", reader))
                3 -> metric = metric.copy(dailyValues = mapOfStringIntAtDailyValueQualifierAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dailyValues", "dailyValues", reader))
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return metric
    }

    override fun toJson(writer: JsonWriter, value_: DashboardMetric?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("weeklyGoal")
        intAdapter.toJson(writer, value_.weeklyGoal)
        writer.name("weeklyValue")
        intAdapter.toJson(writer, value_.weeklyValue)
        writer.name("runningAverage")
        intAdapter.toJson(writer, value_.runningAverage)
        writer.name("dailyValues")
        mapOfStringIntAtDailyValueQualifierAdapter.toJson(writer, value_.dailyValues)
        writer.endObject()
    }
}
