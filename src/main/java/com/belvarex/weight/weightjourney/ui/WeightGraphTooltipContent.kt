/*
 * Tooltip slot for the weight graph that draws WeightToolTipView from the graph state's tooltip
 * model.
 */
package com.belvarex.weight.weightjourney.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.belvarex.weight.weightchart.ui.compose.WeightToolTipView
import com.belvarex.weight.weightjourney.presentation.State as WeightJourneyState

internal class WeightGraphTooltipContent(
  private val weightGraphBDS: State<WeightJourneyState.WeightGraphBDS>
) {
  @Composable
  operator fun invoke() {
    // When toolTipModel is null nothing is drawn; the same value also feeds
    // ChartWithHeaderAndTooltip's tooltipModel.
    weightGraphBDS.value.toolTipModel?.let {
      WeightToolTipView(it)
    }
  }
}
