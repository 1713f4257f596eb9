/*
 * Carries one answer option's display text and whether it is selected.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.presentation.uimodel

data class AnswerUiModel(
    val text: String = "",
    val isSelected: Boolean = false
)
