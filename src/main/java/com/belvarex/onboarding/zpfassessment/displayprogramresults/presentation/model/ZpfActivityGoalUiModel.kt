/*
 * Carries the preformatted current and suggested activity goal text, plus the string resources
 * that label them.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.model

import androidx.annotation.StringRes

data class ZpfActivityGoalUiModel(
    val goalValue: String,
    val suggestedGoalValue: String,
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int,
    @StringRes val valueRes: Int
)
