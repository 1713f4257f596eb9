/*
 * Renders one lazy-list row that pairs a TIR and weight line chart with a header and a tooltip for
 * the selected point, reading everything from a Compose State holding the glucometrics
 * presentation state. Because state.value is read inside the slot lambdas, a new graph model,
 * weight unit or tooltip model from the view model makes the row redraw. Dot taps go to
 * ChartDotSelectedHandler, which gets both the view model and analytics. Clearing a selection goes
 * to ChartNothingSelectedHandler, which gets only the view model. The resulting tooltip model
 * comes back in through state.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.belvarex.analytics.Analytics
import com.belvarex.designsystem.typography.legacy.Caption0
import com.belvarex.diabetes.R
import com.belvarex.diabetes.glucometrics.presentation.GlucometricsViewModel
import com.belvarex.diabetes.theme.DiabetesTheme
import com.belvarex.theme.WWTheme
import com.belvarex.uicomponents.chart.graph.ChartWithHeaderAndTooltip

/**
 * Lazy list item composing the TIR + Weight line chart, with a tooltip of the selected point
 */
internal class ChartWithTooltipItem(
    private val state: State<com.belvarex.diabetes.glucometrics.presentation.State>,
    private val viewModel: GlucometricsViewModel,
    private val analytics: Analytics,
) {
    /**
     * Declared as an operator, so an instance is called like a function with a LazyItemScope, the
     * same pattern the header slot uses with GraphHeaderContent(state)(this).
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The header row is drawn at this height and the same value is passed as chartTopRowHeight,
        // so the chart area starts just below the legend row; change both together or the chart
        // and labels drift apart.
        val topLabelsRowHeight = 32.dp
        // The outer background and padding wrap the header, chart and tooltip slots together, and
        // the chart slot stacks the legend row above the line chart. The tooltip model is handed
        // to the container as well as being checked inside the toolTip slot.
        ChartWithHeaderAndTooltip(
            modifier =
                Modifier
                    .background(WWTheme.wwColors.ww500)
                    .padding(
                        horizontal = 8.dp,
                        vertical = 16.dp,
                    ),
            tooltipModel = state.value.toolTipModel,
            chartHeight = 90.dp,
            chartTopRowHeight = topLabelsRowHeight,
            header = { GraphHeaderContent(state)(this) },
            chart = {
                Row(
                    modifier =
                        Modifier
                            .padding(horizontal = 8.dp)
                            .height(topLabelsRowHeight)
                            .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // A fixed percent sign labels the TIR axis. SpaceBetween pins it to the start
                    // edge and the weight unit to the end, and Alignment.Bottom keeps both labels
                    // on the bottom edge of the 32.dp row, just above the plot.
                    Caption0(
                        text = "%",
                        modifier = Modifier.testTag("top_legend_tir_percent"),
                        color = DiabetesTheme.colors.chipBorderColor,
                    )
                    // The unit text comes from state and is also formatted into the weight legend
                    // string below, so the axis label and the legend always show the same unit.
                    Caption0(
                        text = state.value.weightUnit,
                        modifier = Modifier.testTag("top_legend_weight_unit"),
                        color = DiabetesTheme.colors.chipBorderColor,
                    )
                }
                TirWeightLineChart(
                    model = state.value.graphModel,
                    dotSelected = ChartDotSelectedHandler(viewModel, analytics),
                    nothingSelected = ChartNothingSelectedHandler(viewModel),
                    tirLegendText = stringResource(id = R.string.legend_tir),
                    weightLegendText = stringResource(id = R.string.legend_weight_with_unit, state.value.weightUnit),
                    modifier =
                        Modifier
                            .height(250.dp)
                            .padding(bottom = 16.dp),
                )
            },
            toolTip = {
                if (state.value.toolTipModel != null) {
                    // The same shape is passed to both clip and background, so the tooltip content
                    // and its fill share the same 5.dp rounded corners.
                    val shape = RoundedCornerShape(5.dp)
                    // The non-null assertion on the tooltip model relies on the null check just
                    // above. When there is no selection, the slot emits nothing.
                    GlucometricsToolTipView(
                        modifier =
                            Modifier
                                .clip(shape)
                                .background(DiabetesTheme.colors.tooltipBackground, shape)
                                .height(60.dp)
                                .testTag("line_chart_tooltip"),
                        tooltipModel = state.value.toolTipModel!!,
                    )
                }
            },
        )
    }
}
