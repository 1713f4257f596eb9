/*
 * Pairs a goal's display text with a flag for whether to show a unit.
 */
package com.belvarex.activityassessment.presentation.model

data class GoalUiModel(val value: String, val showUnit: Boolean = false)
