/*
 * Chart slot for the weight graph that draws WeightLineChart from the graph state's line model and
 * weight unit. Its dot-selected and nothing-selected callbacks dispatch actions through the
 * fragment.
 */
package com.belvarex.weight.weightjourney.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.weight.weightchart.ui.compose.WeightLineChart
import com.belvarex.weight.weightjourney.presentation.State as WeightJourneyState

internal class WeightGraphLineChartContent(
  private val weightGraphBDS: State<WeightJourneyState.WeightGraphBDS>,
  private val fragment: WeightJourneyFragment
) {
  @Composable
  operator fun invoke() {
    // The 260.dp height equals the headerHeight given to ChartWithHeaderAndTooltip; graph state is
    // read here, so changes recompose this slot.
    WeightLineChart(
      weightGraphBDS.value.lineChartModel,
      WeightGraphDotSelected(fragment),
      WeightGraphNothingSelected(fragment),
      weightGraphBDS.value.weightUnit,
      Modifier
        .height(260.dp)
        .padding(end = Spacing16.dimen)
    )
  }
}
