/*
 * Draws the time-in-range line chart by building the x-axis and right y-axis settings from a
 * LineChartModel and passing them to WWLineChart. The x axis labels day numbers as month/day
 * dates. The right axis labels show whole percentages, or a blank-value string when there is no
 * fixed range with entries. The selection callbacks go to the chart unchanged.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import com.belvarex.diabetes.R
import com.belvarex.theme.WWTheme
import com.belvarex.uicomponents.chart.graph.AxisValuesModel
import com.belvarex.uicomponents.chart.graph.LineChartModel
import com.belvarex.uicomponents.chart.graph.SelectedDot
import com.belvarex.uicomponents.chart.graph.WWLineChart
import com.belvarex.uicomponents.chart.graph.WWLineChartSettings
import com.belvarex.uicomponents.chart.graph.XAxisData
import com.belvarex.uicomponents.chart.graph.YAxisData
import com.belvarex.uicomponents.chart.graph.daySince1970ToDate
import com.belvarex.uicomponents.chart.theme.chartsColors
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt

@Composable
internal fun TirLineChart(
    model: LineChartModel,
    dotSelected: (SelectedDot) -> Unit,
    nothingSelected: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The view's context is used only to load the gradient drawable for the y axis.
    val context = LocalView.current.context
    // Uses "M/d" in the default locale, with no leading zeros; for example, March 5 becomes "3/5".
    val dayFormatter = SimpleDateFormat("M/d", Locale.getDefault())
    val emptyValue = stringResource(R.string.line_chart_blank_value)
    // The axis spans the model's min to max. Each value is turned from a day count since 1970 into
    // a date before formatting.
    val xAxisData = XAxisData(
        model.xAxisRange.min,
        model.xAxisRange.max,
        axisTextColor = WWTheme.chartsColors.chipBorderColor,
        valueFormatter = { dayFormatter.format(it.daySince1970ToDate()) }
    )
    // Labels scale the fraction by maxValue and round; for example, 0.25 × 80 gives "20%", and
    // 0.333 × 100 gives "33%".
    val yAxisData = YAxisData(
        model = model.right,
        axisTextColor = WWTheme.chartsColors.chipBorderColor,
        lineColor = WWTheme.chartsColors.graphGlucose,
        circleColor = WWTheme.chartsColors.sectionBackground,
        gradientDrawable = context.getDrawable(R.drawable.blue_gradient),
        valueFormatter = { fraction, maxValue ->
            // Percent labels are only shown for a fixed range with entries
            val fixedRange = model.right as? AxisValuesModel.FixedRangeValuesModel
            if (fixedRange != null && fixedRange.entries.isNotEmpty()) {
                "${(fraction * maxValue).roundToInt()}%"
            } else {
                // Used for auto-scaled models and for fixed ranges that have no entries.
                emptyValue
            }
        }
    )
    // Uses the default chart settings; only the right axis is supplied, with no left-axis data.
    val chartSettings = WWLineChartSettings()
    WWLineChart(
        modifier = modifier,
        lineChartSettings = chartSettings,
        xAxisData = xAxisData,
        rightAxisData = yAxisData,
        dotSelected = dotSelected,
        nothingSelected = nothingSelected,
    )
}
