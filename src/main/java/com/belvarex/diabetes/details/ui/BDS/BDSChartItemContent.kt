/*
 * Builds one lazy-list item that shows the chart card: a dark background, a fixed-height header,
 * the glucose and weight chart, and a tooltip. The same State is passed into all three slots. The
 * nothingSelected callback goes to both the chart and the tooltip.
 */
package com.belvarex.diabetes.details.ui.BDS

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.diabetes.details.presentation.State
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing60
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.uicomponents.chart.graph.ChartWithHeaderAndTooltip
import com.belvarex.uicomponents.chart.graph.SelectedDot

@Composable
internal fun LazyItemScope.BDSChartItemContent(
    state: State,
    infoButtonClick: () -> Unit,
    dotSelected: (SelectedDot) -> Unit,
    nothingSelected: () -> Unit
) {
    // Background comes before padding in the chain, so the dark colour also fills the padded
    // edges. No bottom padding is set, so it stays at zero.
    ChartWithHeaderAndTooltip(
        modifier = Modifier
            .background(
                color = WWTheme.systemTokens.bgDark.colorRef,
            )
            .padding(
                start = Spacing8.dimen,
                top = Spacing16.dimen,
                end = Spacing8.dimen
            ),
        headerHeight = Spacing60.dimen,
        tooltipModel = state.toolTipModel,
        header = { BDSGraphHeaderContent(state, infoButtonClick) },
        chart = { BDSGlucoseWeightChartContent(state, dotSelected, nothingSelected) },
        toolTip = { BDSToolTipContent(state, nothingSelected) }
    )
}
