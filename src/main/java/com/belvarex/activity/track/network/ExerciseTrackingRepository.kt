/*
 * Wraps the health tracking service so that exercises can be logged, updated and deleted, and so
 * that fit points can be worked out on the server. Each suspend method moves its work onto the
 * injected dispatcher. Logging and deleting also change the global tracked status for the activity
 * pillar, and that change is made before the remote call. The lookup by id is the one method that
 * stays on RxJava and returns a Single.
 */
package com.belvarex.activity.track.network

import com.belvarex.activity.common.model.ActivityType
import com.belvarex.activity.common.model.Exercise
import com.belvarex.activity.common.model.FitPoints
import com.belvarex.activity.common.model.HtsTrackActivity
import com.belvarex.activity.common.model.HtsTrackSteps
import com.belvarex.activity.common.model.HtsUpdateExercise
import com.belvarex.activity.common.network.BaseActivityClient
import com.belvarex.activity.healthtrackingservice.HealthTrackingService
import com.belvarex.activity.track.model.HtsActivityPointsBody
import com.belvarex.activity.track.model.HtsStepsPointsBody
import com.belvarex.tracking.global.data.TrackingPillar
import com.belvarex.tracking.global.domain.GlobalTrackingDataManager
import com.belvarex.tracking.global.domain.TrackingAction

import io.reactivex.Single

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import timber.log.Timber
import timber.log.e

class ExerciseTrackingRepository(private val healthTrackingService: HealthTrackingService,
                                 private val dispatcher: CoroutineDispatcher,
                                 private val globalTrackingDataManager: GlobalTrackingDataManager)
    : BaseActivityClient() {
    private val tag = ExerciseTrackingRepository::class.java.simpleName

    fun getActivityByEid(eid: String): Single<ActivityType> {
        // The service returns its own legacy activity type, and the map turns it into the shared
        // ActivityType for callers.
        return healthTrackingService.legacyGetActivityByActivityId(eid).map { htsActivityType -> htsActivityType.toActivityType() }
    }

    suspend fun trackActivity(exercise: Exercise): Exercise? {
        return withContext(dispatcher) {
            (exercise.steps ?: 0).let { steps ->
                (exercise.duration ?: 0).let { duration ->
                    if (steps <= 0 && duration <= 0) {
                        // Nothing to track, so the tracking status stays as it is
                    } else {
                        // The status is marked as added as soon as steps or duration is positive,
                        // before the request is built or sent.
                        globalTrackingDataManager.updateTrackedStatus(TrackingPillar.Type.ACTIVITY, TrackingAction.Add())
                    }
                }
            }
            // Steps win over duration, so an exercise with 500 steps and 30 minutes goes only to
            // trackSteps. A missing count counts as zero.
            val newExercise = if (exercise.steps ?: 0 > 0) {
                val htsTrackSteps = HtsTrackSteps.fromExercise(exercise)
                // If fromExercise gives null, no request is sent and the result is null.
                htsTrackSteps?.let { healthTrackingService.trackSteps(it).toExercise() }
            } else if (exercise.duration ?: 0 > 0) {
                val htsTrackActivity = HtsTrackActivity.fromExercise(exercise)
                htsTrackActivity?.let { healthTrackingService.trackActivity(it).toExercise() }
            } else {
                // Reached when both values are zero or missing, which matches the branch above
                // that leaves the status alone.
                null
            }
            return@withContext newExercise
        }
    }

    suspend fun updateActivity(exerciseId: String, date: String, exercise: Exercise): Exercise? {
        return withContext(dispatcher) {
            val htsUpdateExercise = HtsUpdateExercise.fromExercise(exercise)
            val newExercise = htsUpdateExercise?.let {
                healthTrackingService.updateExercise(exerciseId, htsUpdateExercise).toExercise()
            }

            // The elvis is used only to log a failure under the class tag when the update body or
            // the response is null.
            newExercise ?: Timber.tagged(tag).e { "[HTS] Unable to Update Exercise $exerciseId" }
            return@withContext newExercise
        }
    }

    suspend fun deleteHtsActivity(exerciseId: String) {
        withContext(dispatcher) {
            // The status is marked as removed before the delete request is sent.
            globalTrackingDataManager.updateTrackedStatus(TrackingPillar.Type.ACTIVITY, TrackingAction.Remove())
            healthTrackingService.deleteExercise(exerciseId)
        }
    }

    suspend fun calculateFitPointsForStepsRemote(steps: Int, dateString: String): FitPoints {
        return withContext(dispatcher) {
            // Step points are calculated remotely from the date string and the step count.
            healthTrackingService.calculateStepsPoints(HtsStepsPointsBody(dateString, steps))
        }
    }

    suspend fun calculateFitPointsRemote(duration: Int, eid: String, date: String): FitPoints {
        return withContext(dispatcher) {
            // Activity points are calculated remotely from the date, the activity eid and the
            // duration.
            healthTrackingService.calculateActivityPoints(HtsActivityPointsBody(date, eid, duration))
        }
    }
}
