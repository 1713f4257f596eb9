/*
 * Reads exercise sessions recorded in Health Connect within a local time window and turns each one
 * into a HealthConnectWorkout. readWorkouts fetches the sessions, then passes each one to
 * parseWorkout. For each session, parseWorkout makes its own aggregate request for duration, and
 * for calories and steps where permission was given. It then maps the type, source app and times
 * into display values. Permission flags come from the caller and only decide which metrics are
 * requested.
 */
package com.belvarex.health.connect.domain.usecase

import android.annotation.SuppressLint

import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.aggregate.AggregateMetric
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.request.AggregateRequest
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter

import com.belvarex.health.connect.data.HealthConnectWorkout
import com.belvarex.health.connect.resources.ExerciseTypeToFriendlyNameMapper

import java.time.ZoneId
import java.time.format.DateTimeFormatter

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toJavaLocalDateTime

import timber.log.Timber
import timber.log.e
import timber.log.w

object ReadWorkoutsUseCase {
  /**
   * Returns the sessions in the order of the response records. There is one aggregate round-trip
   * per session, so cost grows with the number of sessions.
   */
  suspend fun readWorkouts(
    start: LocalDateTime,
    end: LocalDateTime,
    hasCaloriesPermission: Boolean,
    hasStepsPermission: Boolean,
    healthConnectClient: HealthConnectClient,
    exerciseNameMapper: ExerciseTypeToFriendlyNameMapper,
    appLabelUseCase: AppLabelUseCase
  ): List<HealthConnectWorkout> {
    val workouts = mutableListOf<HealthConnectWorkout>()

    // The kotlinx LocalDateTime bounds are converted to java.time local times, so the window has
    // no zone of its own.
    val request = ReadRecordsRequest(
      ExerciseSessionRecord::class,
      timeRangeFilter = TimeRangeFilter.between(start.toJavaLocalDateTime(), end.toJavaLocalDateTime())
    )
    val response = healthConnectClient.readRecords(request)
    for (record in response.records) {
      workouts.add(
        parseWorkout(
          record,
          hasCaloriesPermission,
          hasStepsPermission,
          healthConnectClient,
          exerciseNameMapper,
          appLabelUseCase
        )
      )
    }

    return workouts
  }

  @SuppressLint("RestrictedApi")
  private suspend fun parseWorkout(
    exercise: ExerciseSessionRecord,
    hasCaloriesPermissions: Boolean,
    hasStepsPermissions: Boolean,
    healthConnectClient: HealthConnectClient,
    exerciseTypeToFriendlyNameMapper: ExerciseTypeToFriendlyNameMapper,
    appLabelUseCase: AppLabelUseCase
  ): HealthConnectWorkout {

    // The filter uses the session's own start and end Instants, so totals cover exactly that
    // session's span.
    val filter = TimeRangeFilter.between(exercise.startTime, exercise.endTime)

    // Duration is always requested. Calories and steps are added only when their permission flag
    // is true, because requesting ungranted metrics would be rejected.
    val aggregateMetrics = mutableSetOf<AggregateMetric<*>>(ExerciseSessionRecord.EXERCISE_DURATION_TOTAL)
    if (hasCaloriesPermissions) {
      aggregateMetrics.add(TotalCaloriesBurnedRecord.ENERGY_TOTAL)
    } else {
      Timber.tagged("Health Connect").w { "User did not grant TotalEnergyBurned permission" }
    }
    if (hasStepsPermissions) {
      aggregateMetrics.add(StepsRecord.COUNT_TOTAL)
    } else {
      Timber.tagged("Health Connect").w { "User did not grant Steps permission" }
    }
    // Limiting to the session's data origin keeps steps and calories from other apps in the same
    // span out of the totals.
    val aggregateRequest = AggregateRequest(metrics = aggregateMetrics, timeRangeFilter = filter, dataOriginFilter = setOf(exercise.metadata
      .dataOrigin))

    // A failed aggregate yields null instead of failing the whole read. The workout is still
    // returned, with minutes, calories and steps all null.
    val response = try {
      healthConnectClient.aggregate(aggregateRequest)
    } catch (e: Exception) {
      Timber.tagged("Health Connect").e(e) { "Aggregate error for workouts from ${exercise.metadata.dataOrigin.packageName} for ${exercise.exerciseType} with startTime ${exercise.startTime} endTime ${exercise.endTime} id ${exercise.metadata.id}" }
      null
    }

    // The ZZZ pattern prints the system zone's offset in a form like +0100, with no colon.
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZZZ").withZone(ZoneId.systemDefault())

    val calories = response?.get(TotalCaloriesBurnedRecord.ENERGY_TOTAL)
    val steps = response?.get(StepsRecord.COUNT_TOTAL)

    // A missing app label becomes an empty source. An unmapped exercise type falls back to
    // "workout".
    return HealthConnectWorkout(
      source = appLabelUseCase.getAppLabel(exercise.metadata.dataOrigin.packageName) ?: "",
      eventUUID = exercise.metadata.id,
      name = exerciseTypeToFriendlyNameMapper.mapper(exercise.exerciseType),
      exerciseType = ExerciseSessionRecord.EXERCISE_TYPE_INT_TO_STRING_MAP.getOrDefault(exercise.exerciseType, "workout"),
      startDate = formatter.format(exercise.startTime),
      endDate = formatter.format(exercise.endTime),
      minutes = response?.get(ExerciseSessionRecord.EXERCISE_DURATION_TOTAL)?.toMinutes(),
      calories = calories?.inKilocalories,
      steps = steps
    )
  }
}
