/*
 * Lays out the weight graph card through ChartWithHeaderAndTooltip. The header shows the current
 * weight and opens the landscape chart. The line chart sends dot taps to the fragment's view model
 * as actions. The tooltip is drawn from the same graph state.
 */
package com.belvarex.weight.weightjourney.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing28
import com.belvarex.theme.spacing.Spacing56
import com.belvarex.theme.spacing.Spacing60
import com.belvarex.uicomponents.chart.graph.ChartWithHeaderAndTooltip
import com.belvarex.weight.weightjourney.presentation.State as WeightJourneyState

@Composable
internal fun WeightGraphBDSContent(
  weightGraphBDS: State<WeightJourneyState.WeightGraphBDS>,
  currentWeight: String?,
  fragment: WeightJourneyFragment
) {
  // LocalIsCombinedGlpEnabled picks the colors: true gives the light background and extra-light
  // brand connecting line, false the dark background and light border line. Each slot lambda
  // builds a fresh helper and invokes it at once, so graph State is read inside that slot.
  ChartWithHeaderAndTooltip(
    modifier = Modifier
      .background(
        (if (LocalIsCombinedGlpEnabled.current) WWTheme.systemTokens.bgLight else WWTheme.systemTokens.bgDark).colorRef
      )
      .padding(
        top = Spacing12.dimen,
        bottom = Spacing28.dimen
      ),
    isWeighGraphBDS = true,
    tooltipModel = weightGraphBDS.value.toolTipModel,
    tooltipHeight = Spacing56.dimen,
    headerHeight = 260.dp,
    connectingLineColor = (if (LocalIsCombinedGlpEnabled.current) WWTheme.systemTokens.fillBrandExtraLight else WWTheme.systemTokens.borderLight).colorRef,
    header = { WeightGraphHeaderBox(currentWeight, fragment)() },
    chart = { WeightGraphLineChartContent(weightGraphBDS, fragment)() },
    toolTip = { WeightGraphTooltipContent(weightGraphBDS)() }
  )
}

/**
 * Composable wrapper that, when invoked, renders the fragment's WeightGraphBDSComposable
 * extension.
 */
private class WeightGraphBdsContent(
    private val fragment: WeightJourneyFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        fragment.WeightGraphBDSComposable()
    }
}
