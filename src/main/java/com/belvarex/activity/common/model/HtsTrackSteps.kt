/*
 * Holds a step count at a point in time, built from an Exercise whose start date is split into
 * date and time strings.
 */
package com.belvarex.activity.common.model

import androidx.core.util.Pair
import com.squareup.moshi.JsonClass
import com.belvarex.activity.common.helper.TimeFormatHelper
import com.belvarex.functional.isNotNull

@JsonClass(generateAdapter = true)
data class HtsTrackSteps(
        val steps: Int,
        val trackDate: String,
        val trackTime: String
) {
    companion object {
        fun fromExercise(exercise: Exercise): HtsTrackSteps? {
            val steps: Int? = exercise.steps
            val startDateString: String? = exercise.startDate
            val startDate: Pair<String, String>? = if (startDateString != null) TimeFormatHelper.splitDate(startDateString) else null

            // Returns null when steps is null or no start date pair is obtained. Unlike the
            // activity conversion, no identifier is required, and a step count of zero still
            // produces an object. The steps!! relies on the isNotNull check.
            return if (steps.isNotNull() && startDate != null)
                HtsTrackSteps(
                        steps = steps!!,
                        trackDate = startDate.first,
                        trackTime = startDate.second
                ) else null
        }
    }
}
