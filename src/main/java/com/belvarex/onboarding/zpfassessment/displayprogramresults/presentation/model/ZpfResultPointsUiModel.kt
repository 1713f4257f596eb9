/*
 * Holds the daily points figure together with the title and description string resources shown
 * with it.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.model

import androidx.annotation.StringRes

data class ZpfResultPointsUiModel(
    val dailyPoints: Int,
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int
)
