/*
 * Click handler that dispatches HideConnectDeviceCard to the fragment's weight journey view model.
 */
package com.belvarex.weight.weightjourney.ui

import com.belvarex.weight.weightjourney.presentation.Action

class WeightJourneyFragmentSetUpUserInterface92(private val fragment : WeightJourneyFragment) : () -> Unit {
    override fun invoke() {
        fragment.weightJourneyViewModel.dispatch(Action.HideConnectDeviceCard)
    }
}
