/*
 * Holds immutable screen state for a lesson flow: the loaded lesson, the template part shown,
 * progress counters, completion flag and any error.
 */
package com.belvarex.onboarding.lessons.presentation

import com.belvarex.foundation.mvi.BaseState
import com.belvarex.onboarding.lessons.data.Lesson
import com.belvarex.onboarding.lessons.data.LessonTemplate

data class State(
    val screen: Screen = Screen.Idle,
    val lesson: Lesson? = null,
    val ttdCardType: String? = null,
    val currentPart: LessonTemplate? = null,
    val currentPartIndex: Int = 0,
    val totalPartsCount: Int = 0,
    val isLessonComplete: Boolean = false,
    val error: Throwable? = null
) : BaseState
