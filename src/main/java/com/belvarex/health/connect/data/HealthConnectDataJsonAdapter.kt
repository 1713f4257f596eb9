/*
 * Reads and writes HealthConnectData as a JSON object with four optional list fields. Each list
 * adapter is looked up from the given Moshi once, at construction, and then reused. fromJson
 * dispatches on the index that selectName returns for each key, and toJson writes the four fields
 * in a fixed order.
 */
package com.belvarex.health.connect.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HealthConnectDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HealthConnectData>() {
    /**
     * The order of these names fixes the indices 0 to 3 matched in fromJson, so reordering them
     * would send values to the wrong field.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("steps", "workouts", "sleep", "weights")

    /**
     * The list is requested as a parameterized List type so that Moshi resolves the element
     * adapter for HealthConnectSteps.
     */
    private val nullableListOfHealthConnectStepsAdapter: JsonAdapter<List<HealthConnectSteps>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                HealthConnectSteps::class.java,
            ),
            emptySet(), "steps",
        )

    private val nullableListOfHealthConnectWorkoutAdapter: JsonAdapter<List<HealthConnectWorkout>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                HealthConnectWorkout::class.java,
            ),
            emptySet(), "workouts",
        )

    private val nullableListOfHealthConnectSleepAdapter: JsonAdapter<List<HealthConnectSleep>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                HealthConnectSleep::class.java,
            ),
            emptySet(), "sleep",
        )

    private val nullableListOfHealthConnectWeightAdapter: JsonAdapter<List<HealthConnectWeight>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                HealthConnectWeight::class.java,
            ),
            emptySet(), "weights",
        )

    override fun toString(): String =
        buildString(39) { append("GeneratedJsonAdapter(").append("HealthConnectData").append(')') }

    override fun fromJson(reader: JsonReader): HealthConnectData {
        // Each field stays null unless its key appears, so a missing key gives a null list rather
        // than an error, and a repeated key overwrites the earlier value.
        var steps: List<HealthConnectSteps>? = null
        var workouts: List<HealthConnectWorkout>? = null
        var sleep: List<HealthConnectSleep>? = null
        var weights: List<HealthConnectWeight>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"sleep": [...], "extra": 1}, selectName gives 2 for sleep and -1 for extra,
            // which is then skipped.
            when (reader.selectName(options)) {
                0 -> steps = nullableListOfHealthConnectStepsAdapter.fromJson(reader)

                1 -> workouts = nullableListOfHealthConnectWorkoutAdapter.fromJson(reader)

                2 -> sleep = nullableListOfHealthConnectSleepAdapter.fromJson(reader)

                3 -> weights = nullableListOfHealthConnectWeightAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed: skipName consumes the key and skipValue consumes the
                    // whole value, nested objects included, which leaves the reader on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HealthConnectData(
            steps = steps,
            workouts = workouts,
            sleep = sleep,
            weights = weights,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: HealthConnectData?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("steps")
        nullableListOfHealthConnectStepsAdapter.toJson(writer, value_.steps)
        writer.name("workouts")
        nullableListOfHealthConnectWorkoutAdapter.toJson(writer, value_.workouts)
        writer.name("sleep")
        nullableListOfHealthConnectSleepAdapter.toJson(writer, value_.sleep)
        writer.name("weights")
        nullableListOfHealthConnectWeightAdapter.toJson(writer, value_.weights)
        writer.endObject()
    }
}
