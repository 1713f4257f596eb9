/*
 * Turns a JSON object into a DashboardMetric and back. fromJson reads the four known names in any
 * order and records in a bit mask which ones it saw. It then calls the plain constructor when all
 * four were present, or the defaults constructor so that absent ones take their declared defaults.
 * toJson always writes all four names. The map adapter is looked up once with DailyValueQualifier,
 * so its encoding of daily values governs both directions.
 */
package com.belvarex.activity.dashboard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.activity.dashboard.annotations.DailyValueQualifier
import java.lang.reflect.Constructor

/**
 * Moshi adapter for DashboardMetric, in codegen's form (its @JsonClass asks for one); every property has a
 * default, so an absent one keeps it. The daily values are read through the @DailyValueQualifier adapter.
 */
class DashboardMetricJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DashboardMetric>() {
    /**
     * Holds the defaults constructor after the first reflective lookup; volatile so other threads
     * see it, and two threads racing may both look it up, either result serving.
     */
    @Volatile
    private var constructorRef: Constructor<DashboardMetric>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("weeklyGoal", "weeklyValue", "runningAverage", "dailyValues")

    /**
     * One int adapter serves weeklyGoal, weeklyValue and runningAverage alike.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "weeklyGoal")

    /**
     * Values are the boxed Integer type so the type matches a Kotlin Map<String, Int> as Java sees
     * it; the qualifier selects the adapter registered for daily values.
     */
    private val mapOfStringIntAtDailyValueQualifierAdapter: JsonAdapter<Map<String, Int>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Int::class.javaObjectType),
            setOf(DailyValueQualifier()),
            "dailyValues",
        )

    override fun toString(): String = "GeneratedJsonAdapter(DashboardMetric)"

    override fun fromJson(reader: JsonReader): DashboardMetric {
        var weeklyGoal: Int? = 0
        var weeklyValue: Int? = 0
        var runningAverage: Int? = 0
        var dailyValues: Map<String, Int>? = null
        // Bits 0 to 3 stand for weeklyGoal, weeklyValue, runningAverage and dailyValues; all start
        // set, meaning absent, and each name read clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of keeping the default; only an absent
                    // name keeps it.
                    weeklyGoal = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("weeklyGoal", "weeklyGoal", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    weeklyValue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("weeklyValue", "weeklyValue", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    runningAverage = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("runningAverage", "runningAverage", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    dailyValues = mapOfStringIntAtDailyValueQualifierAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dailyValues", "dailyValues", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all four bits cleared the mask is 0xfffffff0. Example: an object with only
        // weeklyGoal and dailyValues ends at 0xfffffff6, bits 1 and 2 still set, so the else
        // branch runs and weeklyValue and runningAverage take their defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            return DashboardMetric(
                weeklyGoal = weeklyGoal as Int,
                weeklyValue = weeklyValue as Int,
                runningAverage = runningAverage as Int,
                dailyValues = dailyValues as Map<String, Int>,
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults from the mask.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<DashboardMetric> =
                this.constructorRef ?: DashboardMetric::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // A set bit makes the constructor use the declared default instead of the passed
            // value, so the 0 or null held for an absent property is not used; the trailing null
            // fills the marker parameter.
            return localConstructor.newInstance(weeklyGoal, weeklyValue, runningAverage, dailyValues, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DashboardMetric?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
