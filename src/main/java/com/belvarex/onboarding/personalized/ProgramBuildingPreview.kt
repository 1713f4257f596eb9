/*
 * Wraps the program-building content in a composable lambda that takes no parameters.
 */
package com.belvarex.onboarding.personalized

import androidx.compose.runtime.Composable
import com.belvarex.onboarding.composeplanresults.ui.presentation.PlanResultsViewModel

/**
 * State() uses only its default values, and both callbacks ignore their events.
 */
val programBuildingPreview: @Composable () -> Unit = {
    PersonalizedProgramBuildingContent(
        state = PlanResultsViewModel.State(),
        onEnabledNext = { },
        onLoad = { },
    )
}
