/*
 * Turns an Intent's extras, plus an optional Exercise parcelable, into an ExerciseTrackUiModel.
 * Along the way it stores the activity code, eid, type and a steps or duration count in fields
 * that later calls read and change. Values from the parcelable take precedence over the matching
 * separate extras. Whether the activity counts steps or minutes decides defaults, filters, labels
 * and which request type is produced. invoke must run before updateStepsDurationBy or the request
 * getters: the lazy step flag would otherwise freeze at false.
 */
package com.belvarex.activity.track.presentation

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.InputFilter
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.activity.R
import com.belvarex.activity.common.model.Exercise
import com.belvarex.activity.common.model.ExerciseType
import com.belvarex.activity.track.FilterType
import com.belvarex.activity.track.MinMaxRangeFilter
import com.belvarex.activity.track.presentation.model.ActivityRequest
import com.belvarex.activity.track.presentation.model.ExerciseTrackUiModel
import com.belvarex.activity.track.presentation.model.FitPointsRequest
import com.belvarex.datetime.DateRepository
import java.text.DateFormat
import java.time.ZoneId
import java.util.Date
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toJavaLocalDate

class ExerciseTrackUiHandler {

    private var activityCode: String? = null
    private var activityEid: String? = null
    private var activityType: String? = null
    private var steps: Int = 0
    private var duration: Int = 0

    private val dateRepository = DateRepository

    /**
     * The lazy value captures isSteps on first read, which happens inside invoke after isSteps is
     * assigned. A second invoke on the same instance keeps the first answer.
     */
    private val isStepActivity by lazy { isSteps }

    private var isSteps: Boolean = false


    operator fun invoke(context: Context, intent: Intent): ExerciseTrackUiModel {

        // A missing type extra makes this cast throw.
        val exerciseType = intent.getSerializableExtra("type_extra") as ExerciseType

        val exerciseBundle = intent.getParcelableExtra<Parcelable?>("activity_object_extra") as? Exercise

        val selectedDate = dateRepository.currentDate.value

        // The activity counts steps if any one of these holds: the boolean extra is set, the
        // parcelable's code equals "steps" in any case, or the parcelable's own flag is set.
        isSteps = (intent.getBooleanExtra("activity_is_steps_extra", false) || exerciseBundle?.code.equals("steps", ignoreCase = true)
                || exerciseBundle != null && exerciseBundle.isSteps)

        activityCode = exerciseBundle?.code ?: intent.getStringExtra("activity_type_code_extra")

        activityEid = exerciseBundle?.eid ?: intent.getStringExtra("activity_eid_extra")

        activityType = exerciseBundle?.type ?: intent.getStringExtra("activity_type_name_extra")

        // Without a parcelable, step activities start at 3000 steps and others at 15 minutes of
        // duration.
        steps = exerciseBundle?.steps ?: if (isStepActivity) 3000 else 0

        duration = exerciseBundle?.duration ?: if (isStepActivity) 0 else 15


        // For favorites, the extra replaces the count; an absent extra gives 0.
        if (exerciseType == ExerciseType.FAVORITE) {
            updateStepsDurationBy(intent.getIntExtra("activity_duration_steps_extra", 0))
        }

        // Only LOG entries show the update and delete layout and the completed time. Every other
        // type shows the track button, and only RECENT shows the favorite mark.
        val shouldHideDeleteBtn = exerciseType != ExerciseType.LOG
        val shouldShowExerciseCompletedTime = exerciseType == ExerciseType.LOG
        val shouldShowFavoriteMark = exerciseType == ExerciseType.RECENT

        // The receiver of with is the current count, passed as stepsDurationCount.
        return with(getStepDurationCount()) {
            ExerciseTrackUiModel(
                activityEid = activityEid,
                activityType = activityType,
                activityCode = activityCode,
                stepsDurationCount = this,
                fitPoints = exerciseBundle?.fitPoints,
                displayDate = getDisplayDate(selectedDate, exerciseBundle),
                descriptor = exerciseBundle?.descriptor ?: intent.getStringExtra("activity_descriptor_extra"),
                countTitle = getCountTitle(context),
                countUnitsContentDescription = when (isStepActivity) {
                    true -> R.string.steps
                    false -> R.string.minutes
                },
                isSaved = isExerciseSaved(intent, exerciseType, exerciseBundle),
                isTrackButtonVisible = shouldHideDeleteBtn,
                isUpdateDeleteLayoutVisible = !shouldHideDeleteBtn,
                exerciseCompletedAtStr = getExerciseCompletedAtStr(exerciseBundle),
                showExerciseMarkedAsFavorite = shouldShowFavoriteMark,
                showExerciseCompletedTime = shouldShowExerciseCompletedTime,
                exerciseType = exerciseType,
                exerciseId = exerciseBundle?._id,
                isStepActivity = isStepActivity,
                countFilters = getCountFilter(context).toList()
            )
        }
    }

    /**
     * Sends both steps and duration; only the one matching the activity kind was set from input.
     */
    fun getActivityRequest(): ActivityRequest {
        return ActivityRequest(
            activityType = activityType,
            activityEid = activityEid,
            activityCode = activityCode,
            steps = steps,
            duration = duration)
    }

    /**
     * The count goes to steps or to duration, never both, depending on the step flag.
     */
    fun updateStepsDurationBy(count: Int) {
        when (isStepActivity) {
            true -> steps = count
            else -> duration = count
        }
    }

    /**
     * Only the duration request carries the activity eid.
     */
    fun getFitPointsRequest(): FitPointsRequest {
        return when(isStepActivity) {
            true -> FitPointsRequest.FitPointsSteps(steps)
            else -> FitPointsRequest.FitPointsDuration(duration, activityEid)
        }
    }

    /**
     * Describes the action a tap would take, so a saved exercise gets the remove text.
     */
    fun getSavedContentDescription(isSaved: Boolean) = if (isSaved) R.string.remove_from_fav else R.string.add_to_favorites

    /**
     * The !! throws if the plugin returns no string for the resource.
     */
    private fun getCountTitle(context: Context) = `$InternalALPlugin`.getStringNoDefaultValue(
            context,
            when (isStepActivity) {
                true -> R.string.steps
                false -> R.string.details_duration
            }
    )!!

    /**
     * Accepted input ranges are 1 to 300000 steps or 1 to 480 minutes.
     */
    internal fun getCountFilter(context: Context): Array<InputFilter> =
            when (isStepActivity) {
                true -> MinMaxRangeFilter.createSingleFilter(context, FilterType.STEPS, 1, 300000)
                false -> MinMaxRangeFilter.createSingleFilter(context, FilterType.DURATION, 1, 480)
            }

    private fun getExerciseCompletedAtStr(exerciseBundle: Exercise?): String? {
        return exerciseBundle?.startDate
    }

    /**
     * Uses the parcelable's display date when it is non-empty. Otherwise the selected day is
     * formatted with the default-locale date style.
     */
    private fun getDisplayDate(selectedDate: LocalDate?, exerciseBundle: Exercise?): String? {
        return if (exerciseBundle?.displayDate.isNullOrEmpty()) {
            DateFormat.getDateInstance().format(Date.from(selectedDate
                    ?.toJavaLocalDate()
                    ?.atStartOfDay(ZoneId.systemDefault())
                    ?.toInstant()))
        } else {
            exerciseBundle?.displayDate
        }
    }

    /**
     * RECENT and LOG read the parcelable's favorite flag, which is false when the parcelable is
     * absent. FAVORITE is always saved, and any other type reads the favorite extra.
     */
    private fun isExerciseSaved(intent: Intent, exerciseType: ExerciseType, exerciseBundle: Exercise?): Boolean {
        return when(exerciseType) {
            ExerciseType.RECENT, ExerciseType.LOG -> exerciseBundle?.isFavorite == true
            ExerciseType.FAVORITE -> true
            else -> intent.getBooleanExtra("activity_favorite_extra", false)
        }
    }

    private fun getStepDurationCount(): Int {
        return when (isStepActivity) {
            true -> steps
            else -> duration
        }
    }
}
