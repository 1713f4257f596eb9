/*
 * Draws body analysis data from a LineChartModel as a line chart with a date X axis and a single
 * right-hand Y axis, then hands both axes to WWLineChart. The X axis uses the model's range and
 * turns each day-since-1970 value into a month/day label in the default locale. The right axis
 * plots model.right with a gradient fill. Its labels are axisValue times percentage, rounded, so
 * 0.25 and 60 give "15%". Dot taps and selection clears go straight through to the caller's
 * callbacks.
 */
package com.belvarex.weight.bodyanalysis.ui

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.legacy.WWColors
import com.belvarex.uicomponents.chart.graph.AxisValuesModel
import com.belvarex.uicomponents.chart.graph.LineChartModel
import com.belvarex.uicomponents.chart.graph.SelectedDot
import com.belvarex.uicomponents.chart.graph.WWLineChart
import com.belvarex.uicomponents.chart.graph.WWLineChartSettings
import com.belvarex.uicomponents.chart.graph.XAxisData
import com.belvarex.uicomponents.chart.graph.YAxisData
import com.belvarex.uicomponents.chart.graph.daySince1970ToDate
import com.belvarex.uicomponents.chart.theme.chartsColors
import com.belvarex.weight.R
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Draws the body analysis chart with only a right-hand Y axis, forwarding dot
 * taps and selection clears to the caller.
 */
@Composable
internal fun BodyAnalysisLineChart(
    model: LineChartModel,
    dotSelected: (SelectedDot) -> Unit,
    nothingSelected: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalView.current.context
    // "M/d" has no zero padding, so the seventh day of the third month is labelled "3/7".
    val format = SimpleDateFormat("M/d", Locale.getDefault())
    // Resolved here in composition because the right axis formatter lambda is not composable and
    // cannot call stringResource itself. It is shown whenever no percentage can be computed.
    val stringCompose = stringResource(id = R.string.line_chart_blank_value)
    // Four labels are requested across the min..max range of the model's X axis.
    val xAxisData = XAxisData(
        min = model.xAxisRange.min,
        max = model.xAxisRange.max,
        axisTextColor = WWTheme.chartsColors.chipBorderColor,
        labelCount = 4,
    ) { item -> format.format(item.daySince1970ToDate()) }

    // The line's gradient drawable is loaded from the view context, which AppCompatResources
    // needs to resolve the resource.
    val rightYAxisData = YAxisData(
        model = model.right,
        axisTextColor = WWTheme.chartsColors.chipBorderColor,
        lineColor = WWColors.light.ww110,
        circleColor = WWTheme.chartsColors.sectionBackground,
        gradientDrawable = AppCompatResources.getDrawable(context, R.drawable.blue_gradient),
        valueFormatter = { axisValue, percentage ->
            model.right.let { right ->
                // Only a fixed range with entries shows percentages; everything else shows the blank value
                when (right) {
                    is AxisValuesModel.FixedRangeValuesModel ->
                        if (right.entries.isEmpty()) stringCompose else "${(axisValue * percentage).roundToInt()}%"
                    else -> stringCompose
                }
            }
        },
    )

    // Default chart settings are used, and both selection callbacks are passed on without being
    // wrapped.
    WWLineChart(
        lineChartSettings = WWLineChartSettings(),
        xAxisData = xAxisData,
        rightAxisData = rightYAxisData,
        dotSelected = dotSelected,
        nothingSelected = nothingSelected,
        modifier = modifier,
    )
}
