/*
 * Header slot for the weight graph, showing the current weight with a callback that opens the
 * landscape chart.
 */
package com.belvarex.weight.weightjourney.ui

import androidx.compose.runtime.Composable
import com.belvarex.weight.weightchart.ui.compose.WeightGraphHeaderBDS

internal class WeightGraphHeaderBox(
  private val currentWeight: String?,
  private val fragment: WeightJourneyFragment
) {
  @Composable
  operator fun invoke() {
    // A null weight renders nothing, leaving the header slot empty.
    currentWeight?.let { weight ->
      WeightGraphHeaderBDS(
        weight,
        WeightGraphLandscapeOpener(fragment)
      )
    }
  }
}
