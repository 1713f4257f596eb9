/*
 * Chart dot-tap callback that forwards the selected dot to the fragment's weightJourneyViewModel
 * as a ChartDotSelectedBDS action.
 */
package com.belvarex.weight.weightjourney.ui

import com.belvarex.uicomponents.chart.graph.SelectedDot
import com.belvarex.weight.weightjourney.presentation.Action

internal class WeightGraphDotSelected(private val fragment: WeightJourneyFragment) :
  (SelectedDot) -> Unit {
  override fun invoke(dot: SelectedDot) {
    fragment.weightJourneyViewModel.dispatch(
      Action.ChartDotSelectedBDS(
        dot
      )
    )
  }
}
