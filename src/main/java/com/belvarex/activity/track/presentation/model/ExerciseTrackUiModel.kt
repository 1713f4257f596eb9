package com.belvarex.activity.track.presentation.model

import android.text.InputFilter
import androidx.annotation.StringRes
import com.belvarex.activity.common.model.ExerciseType

/**
 * A UI model for tracking an exercise.
 */
data class ExerciseTrackUiModel(
    val activityEid: String? = null,
    val activityType: String? = null,
    val activityCode: String? = null,
    val stepsDurationCount: Int,
    val fitPoints: Int?,
    val displayDate: String?,
    val descriptor: String? = null,
    val isSaved: Boolean = false,
    val isTrackButtonVisible: Boolean = false,
    val isTrackButtonEnable: Boolean = false,
    val isUpdateDeleteLayoutVisible: Boolean = false,
    val countTitle: String,
    val countFilters: List<InputFilter>,
    val showCountUnits: Boolean = true,
    @StringRes val countUnitsContentDescription: Int,
    val exerciseType: ExerciseType? = null,
    val exerciseId: String? = null,
    val exerciseCompletedAtStr: String? = null,
    val isStepActivity: Boolean,
    val showExerciseMarkedAsFavorite: Boolean = false,
    val showExerciseCompletedTime: Boolean = false
)
