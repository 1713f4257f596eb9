/*
 * Callback for chart taps that select no dot, dispatching ChartNothingSelectedBDS to the
 * fragment's view model.
 */
package com.belvarex.weight.weightjourney.ui

import com.belvarex.weight.weightjourney.presentation.Action

internal class WeightGraphNothingSelected(private val fragment: WeightJourneyFragment) : () -> Unit {
  override fun invoke() {
    fragment.weightJourneyViewModel.dispatch(
      Action.ChartNothingSelectedBDS
    )
  }
}
