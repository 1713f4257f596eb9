/*
 * Selector that reads the connected provider, which may be null, from a plan results view model
 * state.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import com.belvarex.onboarding.composeplanresults.ui.presentation.PlanResultsViewModel

internal object PlanResultsConnectedProvider : (PlanResultsViewModel.State) -> String? {
    override fun invoke(state: PlanResultsViewModel.State): String? = state.connectedProvider
}
