/*
 * Represents a tracked-exercise payload with a generated Moshi adapter. It can be built from the
 * data manager's response type and turned into the dashboard's ActivityMetrics. Data comes in
 * through the secondary constructor, which wraps each nested item, and goes out through
 * toActivityMetrics, which converts each exercise and provider.
 */
package com.belvarex.activity.dashboard.data

import com.squareup.moshi.JsonClass
import com.belvarex.activity.common.model.HtsExercise
import com.belvarex.activity.common.model.HtsProvider
import com.belvarex.activity.dashboard.model.ActivityMetrics
import com.belvarex.activity.dashboard.model.HtsActivityMetrics
import com.belvarex.datamanager.activity.model.TrackedExerciseResponse as DmTrackedExerciseResponse

@JsonClass(generateAdapter = true)
data class TrackedExerciseResponse constructor(
    val metrics: HtsActivityMetrics,
    val exercises: List<HtsExercise>,
    val connections: List<HtsProvider> = emptyList()
) {
    constructor(dmTrackedExerciseResponse: DmTrackedExerciseResponse) :
            this(
                HtsActivityMetrics(dmTrackedExerciseResponse.metrics),
                dmTrackedExerciseResponse.exercises.map { HtsExercise(it) },
                dmTrackedExerciseResponse.connections.map { HtsProvider(it) }
            )

    fun toActivityMetrics(): ActivityMetrics {
        return ActivityMetrics(metrics.minutes,
                metrics.points,
                metrics.steps,
                listOf(),
                false,
                exercises.map { htsExercise -> htsExercise.toExercise() },
                connections.map { htsProvider -> htsProvider.toActivityDevice() })
    }
}
