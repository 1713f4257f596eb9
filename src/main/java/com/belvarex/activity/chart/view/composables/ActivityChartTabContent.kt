/*
 * Renders one tab of the activity bar chart: a title with the weekly total, a fixed-height chart
 * area, a weekday row and a target legend. The chart area stacks an optional daily-target line,
 * scale lines, an empty-state message and the bars. The chart scale comes from
 * calculateHighestValue and is shared by the target line, the scale lines and the bars, so they
 * line up. Tapping a bar or a weekday writes the same selectedDay state, which the bars chart
 * reads and clears on dismiss, and each tap is reported to ActivityAnalytics.
 */
package com.belvarex.activity.chart.view.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvarex.activity.R
import com.belvarex.activity.analytics.ActivityAnalytics
import com.belvarex.activity.chart.data.model.ChartItem
import com.belvarex.activity.chart.data.model.ChartMode
import com.belvarex.activity.chart.utils.calculateHighestValue
import com.belvarex.activity.chart.utils.getEmptyChartDefaultValue
import com.belvarex.activity.chart.utils.getTooltipLabel
import com.belvarex.activity.chart.utils.tabIndex
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.typography.WWTextStyle
import kotlin.math.max

/**
 * A dailyTarget of 0 or below means there is no target: the target line is hidden and the legend
 * is told it is not visible.
 */
@Composable
fun ActivityChartTabContent(
    chartItems: List<ChartItem>,
    weeklyTotal: String,
    chartMode: ChartMode,
    dailyTarget: Float = 0f,
    activityAnalytics: ActivityAnalytics,
) {
    val context = LocalContext.current
    // Recomputed only when chartItems or dailyTarget change; its value is the top of the chart
    // scale used by the target line, the scale lines and the bars.
    val highestItemValue = remember(chartItems, dailyTarget) { calculateHighestValue(chartItems, dailyTarget) }
    // Largest bar value, or 0 for an empty list; for values 3, 0 and 5 it is 5.
    val maxValue by remember(chartItems) { mutableFloatStateOf(chartItems.maxByOrNull { it.value }?.value ?: 0f) }

    val isDailyTargetVisible by remember(dailyTarget) { mutableStateOf(dailyTarget > 0f) }
    val emptyChartValue by remember(chartMode) { mutableFloatStateOf(getEmptyChartDefaultValue(chartMode)) }

    // Without a daily target the chart scale is at least the empty-chart default
    if (!isDailyTargetVisible) {
        highestItemValue.value = max(highestItemValue.value, emptyChartValue)
    }
    // Not keyed, so a selected day survives changes to chartItems or chartMode until it is
    // dismissed or replaced.
    var selectedDay by remember { mutableStateOf<ChartItem?>(null) }
    // Keyed on chartMode, so switching modes resets the tab index passed to the weekday row.
    var selectedTabIndex by remember(chartMode) { mutableIntStateOf(tabIndex(chartMode)) }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BarTitle(
            currentTab = chartMode,
            loadedWeeklyTotal = weeklyTotal,
            hasTargetGoal = isDailyTargetVisible
        )

        // Box draws later children on top, so the bars sit above the target line, the scale lines
        // and the empty message.
        Box(
            modifier = Modifier.height(170.dp),
            contentAlignment = Alignment.BottomStart,
        ) {
            if (isDailyTargetVisible) {
                ActivityBarsChartComponent.ChartTargetLine(dailyTarget, highestItemValue.value)
            }
            ActivityBarsChartComponent.ChartLinesWithAmounts(
                highestItemValue.value,
                stringResource(R.string.chart_legend_value_format)
            )
            // Shown when no item is above zero, including an empty list, while the scale lines
            // still render.
            if (maxValue <= 0f) {
                EmptyActivityState()
            }
            ActivityBarsChartComponent.BarsChart(
                activities = chartItems,
                target = highestItemValue.value,
                selectedDay = selectedDay,
                onDismissRequest = { selectedDay = null },
                onBarClicked = {
                    selectedDay = it
                    activityAnalytics.trackBarClicked()
                },
                toolTipLabel = context.getTooltipLabel(chartMode)
            )
        }

        // Tapping a weekday opens the same selection as tapping its bar, but it is tracked as a
        // day click.
        DaysOfTheWeekRow(
            calendarItems = chartItems,
            onDayClicked = { dayOfWeek ->
                selectedDay = dayOfWeek
                activityAnalytics.trackDayClicked()
            },
            currentTabIndex = selectedTabIndex
        )
        DailyTargetLegendComponent(target = dailyTarget, isDailyTargetVisible)
    }
}

/**
 * Centred caption that fills the chart area; the test tag lets UI tests find the empty state.
 */
@Composable
private fun EmptyActivityState() {
    Box(
        Modifier
            .testTag("activity_chart_empty_data")
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        WWText(
            text = stringResource(R.string.activity_dashboard_no_activities_tracked),
            style = WWTextStyle.caption,
            textAlign = TextAlign.Center
        )
    }
}
