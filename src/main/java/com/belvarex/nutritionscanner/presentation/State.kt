/*
 * Immutable screen state for the scanner; every field has a default, so State() is the empty
 * starting screen.
 */
package com.belvarex.nutritionscanner.presentation

import com.airbnb.mvrx.MavericksState
import com.belvarex.nutritionscanner.domain.model.NutritionFactsUiModel

data class State(
    val toggledFlash: Boolean = false,
    val showHelpPrompt: Boolean = false,
    val manualEntry: Boolean = false,
    val nutritionalFactsUiModel: NutritionFactsUiModel = NutritionFactsUiModel()
) : MavericksState
