package com.belvarex.activity.common.model

import androidx.core.util.Pair
import com.squareup.moshi.JsonClass
import com.belvarex.activity.common.helper.TimeFormatHelper

/**
 * Exercise update carrying either a steps count or a minutes count for a date and time.
 */
@JsonClass(generateAdapter = false)
data class HtsUpdateExercise(
  val trackDate: String? = null,
  val trackTime: String? = null,
  val steps: Int? = null, // only one of steps or minutes should be >0
  val minutes: Int? = null
) {

  companion object {

    /**
     * Returns null when the exercise has no start date or neither steps nor duration is above
     * zero.
     */
    fun fromExercise(exercise: Exercise): HtsUpdateExercise? {
      val steps = exercise.steps
      val duration = exercise.duration
      val startDate = exercise.startDate

      // split the start date into its date and time parts
      val dateTime: Pair<String, String>? = startDate?.let { TimeFormatHelper.splitDate(startDate) }

      // use entire steps count when available
      if ((exercise.steps ?: 0) > 0 && dateTime != null) {
        return HtsUpdateExercise(dateTime.first, dateTime.second, steps = steps)
      }

      // fall back to minutes
      if ((exercise.duration ?: 0) > 0 && dateTime != null) {
        return HtsUpdateExercise(dateTime.first, dateTime.second, minutes = duration)
      }

      return null
    }
  }
}
