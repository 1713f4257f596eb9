/*
 * Draws an activity bar chart in Compose: a bottom-aligned row of bars, a background of legend
 * labels with divider lines, and a target line. BarsChart lays out one weighted column and one
 * spacer per item, wrapping each Bar in an LGChartTooltip that shows only for the selected item.
 * Each Bar reports a size back through a float state, and that state sets its tooltip's line
 * height. ChartLinesWithAmounts draws three formatted legend labels, each over a divider, then a
 * "0" label. ChartTargetLine formats the target and places a HorizontalTargetLine at a height
 * derived from target and maxValue.
 */
package com.belvarex.activity.chart.view.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.activity.R
import com.belvarex.activity.chart.data.model.ChartItem
import com.belvarex.activity.chart.utils.ActivityChartUtils
import com.belvarex.designsystem.tooltips.DataPoint
import com.belvarex.designsystem.tooltips.LGChartData
import com.belvarex.designsystem.tooltips.LGChartTooltip
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWTextStyle

internal object ActivityBarsChartComponent {

    @Composable
    fun BarsChart(
        activities: List<ChartItem>,
        target: Float,
        selectedDay: ChartItem?,
        onDismissRequest: () -> Unit = {},
        onBarClicked: (ChartItem) -> Unit = {},
        toolTipLabel: String = "",
    ) {
        // The row takes 90% of the available height, and bottom alignment makes bars of different
        // heights share a baseline.
        Row(
            modifier = Modifier.fillMaxHeight(0.9f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom,
        ) {
            activities.forEach { activity ->
                val goalVal = remember { androidx.compose.runtime.mutableFloatStateOf(0f) }
                val dataPoint = DataPoint(
                    value = activity.formattedValue,
                    label = toolTipLabel,
                )
                // This is false when selectedDay is null, so no tooltip is shown until an item is
                // selected.
                val isActive = selectedDay?.equals(activity) == true
                // The line height is 170 dp minus the reported bar value read as dp. For example,
                // a reported 50f gives a 120 dp line, and 170 dp is used before the bar reports
                // anything.
                val data = LGChartData(
                    labelText = activity.formattedDate,
                    firstDataPoint = dataPoint,
                    onDismissRequest = onDismissRequest,
                    lineHeight = (170.dp - goalVal.floatValue.dp),
                )

                // The column and its spacer each get weight 1/14. Row weights are relative, so
                // each takes 1/(2n) of the width. With 7 items that is exactly 1/14 each.
                Column(
                    modifier = Modifier
                        .testTag("activity_chart_bar_item_${activity.dayInitial}")
                        .weight(1f / 14f)
                        .clickable(
                            enabled = activity.isSelectable,
                            role = Role.Button,
                            onClick = {
                                if (activity.isSelectable) {
                                    // Clicks are forwarded only for selectable items. The
                                    // clickable modifier is also disabled for the others.
                                    onBarClicked(activity)
                                }
                            },
                        )
                        .semantics(mergeDescendants = true) {
                            // Non-selectable items, and selectable ones with a null
                            // accessibilityDescription, get an empty description.
                            contentDescription =
                                if (activity.isSelectable) {
                                    activity.accessibilityDescription ?: ""
                                } else {
                                    ""
                                }
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    LGChartTooltip(
                        showTooltip = isActive,
                        lgChartData = data,
                        modifier = Modifier.semantics(mergeDescendants = true) { },
                    ) {
                        // barHeight is the ratio of value to target, so 2500 against a target of
                        // 5000 gives 0.5. Float division does not throw, so a target of 0 gives
                        // Infinity, or NaN when the value is also 0.
                        Bar(
                            isGoalReached = activity.reachedGoal,
                            barHeight = activity.value / target,
                            onBarSizeChanged = { x -> goalVal.floatValue = x },
                        )
                    }
                }

                Spacer(modifier = Modifier.weight(1f / 14f))
            }
        }

        // The baseline divider is emitted after the row rather than inside it, so where it lands
        // depends on the caller's layout.
        HorizontalDivider(
            modifier =
                Modifier
                    .height(1.dp)
                    .fillMaxWidth(),
            color = WWTheme.systemTokens.border.colorRef,
        )
    }

    /**
     * ChartLinesWithAmounts draws the legend scale, with its three labels taken from
     * ActivityChartUtils.formattedChartValues for the given format and target.
     */
    @Composable
    fun ChartLinesWithAmounts(
        target: Float = 5000f,
        legendValueFormat: String = "",
    ) {
        // The chart legend values (3 lines)
        val chartLegendValues =
            ActivityChartUtils.formattedChartValues(legendValueFormat, target)
        // The space between chartLines
        val height = remember { androidx.compose.runtime.mutableIntStateOf(36) }

        // The chart legends and divider lines with a bottom legend of 0
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .semantics(mergeDescendants = true) {}
                    .testTag("activity_chart_graph"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Indices 0 to 2 are read directly, so chartLegendValues must hold at least three
            // entries or an IndexOutOfBoundsException is thrown.
            for (l in 0..2) {
                // The label text also becomes part of the test tag, so two equal labels share a
                // tag.
                val quantity = chartLegendValues[l]

                WWText(
                    text = quantity,
                    modifier =
                        Modifier
                            .testTag("activity_chart_legend_quantity$quantity")
                            .align(Alignment.End),
                    color = WWTheme.systemTokens.textGreyInverse,
                    style = WWTextStyle.labelSmall,
                )

                // The gap under each label comes from the remembered height state. Nothing in this
                // function changes it, so each gap stays 36 dp.
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(height.intValue.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    HorizontalDivider(
                        modifier =
                            Modifier
                                .height(1.dp)
                                .fillMaxWidth(),
                        color = WWTheme.systemTokens.border.colorRef,
                    )
                }
            }
            // zero legend quantity
            WWText(
                text = "0",
                modifier =
                    Modifier
                        .align(Alignment.End),
                color = WWTheme.systemTokens.textGreyInverse,
                style = WWTextStyle.labelSmall,
            )
        }
    }

    @Composable
    fun ChartTargetLine(
        target: Float = 500f,
        maxValue: Float = 500f,
    ) {
        // The legend format string is loaded from resources through the plugin's string lookup.
        val legendTargetValueFormat =
            `$InternalALPlugin`.getStringCompose(R.string.chart_legend_value_format)
        val formattedTarget = ActivityChartUtils.getFormattedTarget(legendTargetValueFormat, target)
        // Keying remember on target and maxValue recomputes the position whenever either one
        // changes.
        val targetNormalized =
            remember(target, maxValue) { mutableFloatStateOf(ActivityChartUtils.inverseNormalizeValue(target, maxValue)) }
        // The computed position is passed as the line's height, with the formatted target as its
        // label.
        HorizontalTargetLine(
            lineHeight = targetNormalized.floatValue,
            text = formattedTarget,
        )
    }
}
