/*
 * Selector that returns the state's zpfImageUrls list, or null when the state holds none.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import com.belvarex.onboarding.composeplanresults.ui.presentation.PlanResultsViewModel

internal object PlanResultsZpfImageUrls : (PlanResultsViewModel.State) -> List<String>? {
    override fun invoke(state: PlanResultsViewModel.State): List<String>? = state.zpfImageUrls
}
