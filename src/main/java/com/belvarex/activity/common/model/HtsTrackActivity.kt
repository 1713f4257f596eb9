/*
 * Holds one tracked activity, and its factory converts an Exercise into one by splitting the
 * exercise's start date into separate date and time strings.
 */
package com.belvarex.activity.common.model

import androidx.core.util.Pair
import com.squareup.moshi.JsonClass
import com.belvarex.activity.common.helper.TimeFormatHelper
import com.belvarex.functional.isNotNull

@JsonClass(generateAdapter = true)
data class HtsTrackActivity(
        val minutes: Int,
        val trackDate: String,
        val trackTime: String,
        val activityId: String
) {
    companion object {
        fun fromExercise(exercise: Exercise): HtsTrackActivity? {
            val duration: Int? = exercise.duration
            val eid: String? = exercise.eid
            val startDateString: String? = exercise.startDate
            val startDate: Pair<String, String>? = if (startDateString != null) TimeFormatHelper.splitDate(startDateString) else null

            // Yields null unless duration and eid are present, eid is not blank, and a start date
            // exists for which splitDate returns a pair. Its first part becomes trackDate and its
            // second trackTime. The duration!! relies on the isNotNull check.
            return if (duration.isNotNull() && startDate != null && eid != null && !eid.isBlank())
                HtsTrackActivity(
                        minutes = duration!!,
                        trackDate = startDate.first,
                        trackTime = startDate.second,
                        activityId = eid
                ) else null
        }
    }
}
