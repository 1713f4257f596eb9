package com.belvarex.uicomponents.chart.graph

import androidx.compose.runtime.Composable
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.typography.WWTextStyle

/**
 * The tooltip of a [ChartWithHeaderAndTooltip]: the selected value, written over the chart.
 */
@Composable
fun MosaChartTooltip(top: String) {
    WWText(text = top, style = WWTextStyle.headerSmall)
}
