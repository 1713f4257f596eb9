/*
 * Builds a two-axis line chart with time in range on the left axis, weight on the right, and dates
 * along the x axis, then passes them to WWLineChart. The x values are days since 1970, turned into
 * month/day labels. Each y axis labels values by scaling them with the rounding denominator, or
 * shows a blank placeholder while its model has no entries. Dot selection and deselection go
 * straight to the caller's callbacks.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import com.belvarex.diabetes.R
import com.belvarex.theme.WWTheme
import com.belvarex.uicomponents.chart.graph.AxisValuesModel
import com.belvarex.uicomponents.chart.graph.LegendData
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
fun TirWeightLineChart(
    model: LineChartModel,
    dotSelected: (SelectedDot) -> Unit,
    nothingSelected: () -> Unit,
    tirLegendText: String,
    weightLegendText: String,
    modifier: Modifier = Modifier
) {

    // The hosting view's context is needed to load the gradient drawables passed to each y axis.
    val context = LocalView.current.context
    val locale = Locale.getDefault()
    // With pattern M/d, March 5 is labeled "3/5" and December 25 is labeled "12/25".
    val dayFormatter = SimpleDateFormat("M/d", locale)
    val emptyValue = stringResource(R.string.line_chart_blank_value)

    val xAxisData = XAxisData(
        model.xAxisRange.min,
        model.xAxisRange.max,
        WWTheme.chartsColors.chipBorderColor,
        valueFormatter = { daySince1970: Float ->
            dayFormatter.format(daySince1970.daySince1970ToDate())
        }
    )
    // The unnamed arguments are the section background color and the blue gradient drawable,
    // passed by position.
    val leftAxisData = YAxisData(
        model = model.left,
        axisTextColor = WWTheme.chartsColors.chipBorderColor,
        lineColor = WWTheme.chartsColors.graphGlucose,
        legend = LegendData(
            tirLegendText,
            legendColor = WWTheme.chartsColors.graphGlucose
        ),
        WWTheme.chartsColors.sectionBackground,
        context.getDrawable(R.drawable.blue_gradient),
        valueFormatter = { value, roundingDenominator ->
            // Axis labels show a placeholder while there is no data
            if ((model.left as? AxisValuesModel.FixedRangeValuesModel)?.entries.isNullOrEmpty()) {
                // The placeholder also appears when left is not a FixedRangeValuesModel, since the
                // safe cast then yields null.
                emptyValue
            } else {
                (value * roundingDenominator).roundToInt().toString()
            }
        }
    )

    // Mirrors the left axis, but checks for a VariableRangeValuesModel. For example, value 1.53
    // with denominator 10 becomes 15.3 and is labeled "15".
    val rightAxisData = YAxisData(
        model = model.right,
        axisTextColor = WWTheme.chartsColors.chipBorderColor,
        lineColor = WWTheme.chartsColors.graphWeight,
        legend = LegendData(
            weightLegendText,
            legendColor = WWTheme.chartsColors.graphWeight
        ),
        WWTheme.chartsColors.sectionBackground,
        context.getDrawable(R.drawable.green_gradient),
        valueFormatter = { value, roundingDenominator ->
            if ((model.right as? AxisValuesModel.VariableRangeValuesModel)?.entries.isNullOrEmpty()) {
                // As on the left, any other model type also gets the placeholder.
                emptyValue
            } else {
                (value * roundingDenominator).roundToInt().toString()
            }
        }
    )

    // Default chart settings are used, and the callbacks are passed through unwrapped.
    WWLineChart(
        lineChartSettings = WWLineChartSettings(),
        xAxisData = xAxisData,
        leftAxisData = leftAxisData,
        rightAxisData = rightAxisData,

        dotSelected = dotSelected,
        nothingSelected = nothingSelected,
        modifier = modifier
    )
}
