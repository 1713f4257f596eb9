/*
 * Selector that hands back the state's onboarding zpf list UI model, passing null through
 * unchanged. As a function object, it fits anywhere a (State) -> model function is expected.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import com.belvarex.onboarding.composeplanresults.ui.presentation.PlanResultsViewModel
import com.belvarex.onboarding.composeplanresults.ui.presentation.model.OnboardingZpfListUiModel

internal object PlanResultsZpfListUiModel : (PlanResultsViewModel.State) -> OnboardingZpfListUiModel? {
    override fun invoke(state: PlanResultsViewModel.State): OnboardingZpfListUiModel? =
        state.onboardingZpfListUiModel
}
