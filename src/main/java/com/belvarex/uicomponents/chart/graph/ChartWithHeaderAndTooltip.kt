package com.belvarex.uicomponents.chart.graph

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvarex.theme.WWTheme
import com.belvarex.uicomponents.chart.theme.chartsColors

/**
 * Chart with Header and Tooltip
 * The [header] will be shown at the top of the chart and the [toolTip] will be shown if there is a [tooltipModel] passed
 *
 * @param isWeighGraphBDS when true, the connecting line starts below the chart instead of at the selected point
 * @param tooltipModel the model used for the x offset for the tooltip, the connecting line and
 *     the y offset of the selected point;
 *     if the tooltipModel is not passed, the header will be displayed instead of the tooltip
 * @param headerHeight the height of the header/tooltip row
 * @param tooltipHeight the height of the tooltip
 * @param spaceBetween the space in between the header/tooltip and the chart
 * @param chartTopRowHeight if there is anything on the top of the chart but below the tooltip/header, use this to specify the height so
 * the connecting line accounts for it
 * @param chartHeight specify the height of chart, used for the connecting line when [isWeighGraphBDS] is true
 * @param connectingLineWidth the width of the connecting line (vertical line between tooltip and yValue)
 * @param connectingLineColor the color of the connecting line
 * @param header the header used when a [tooltipModel] isn't passed
 * @param chart the Graph that will be displayed
 * @param isBDSBloodSugar when true, the [toolTip] is shown as is, without floating over the selected point
 * and without a connecting line
 * @param toolTip the Tooltip shown when a [tooltipModel] is passed
 */
@Composable
fun ChartWithHeaderAndTooltip(
    modifier: Modifier = Modifier,
    isWeighGraphBDS: Boolean = false,
    tooltipModel: TooltipModel? = null,
    headerHeight: Dp = 90.dp,
    tooltipHeight: Dp = headerHeight,
    spaceBetween: Dp = 8.dp,
    chartTopRowHeight: Dp = 0.dp,
    chartHeight: Dp = 0.dp,
    connectingLineWidth: Dp = 1.dp,
    connectingLineColor: Color = WWTheme.chartsColors.graphLimitLine,
    header: @Composable BoxScope.() -> Unit,
    chart: @Composable ColumnScope.() -> Unit,
    isBDSBloodSugar: Boolean = false,
    toolTip: @Composable ColumnScope.() -> Unit = {
        MosaChartTooltip(
            top = "0"
        )
    }
) {
    BoxWithConstraints(
        modifier = modifier.fillMaxWidth()
    ) {

        // The Canvas further down has to be drawn after this Column so the connecting line paints
        // over the header, tooltip and chart.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(
                modifier = Modifier.height(headerHeight),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                when {
                    tooltipModel == null -> Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        header()
                    }

                    // The blood sugar tooltip is placed as it is, without following the selected
                    // x, and no connecting line is drawn for it.
                    isBDSBloodSugar -> toolTip(this@Column)


                    else -> {
                        // This positions the tooltip horizontally at the selected dot's x, the
                        // same x the connecting line uses, so the two stay lined up.
                        XFloatingView(
                            xPosition = tooltipModel.selectedDotX,
                            modifier = Modifier.height(tooltipHeight),
                            contentPadding = PaddingValues(
                                horizontal = 8.dp,
                            )
                        ) {
                            toolTip(this@Column)
                        }
                    }
                }
            }
            // spaceBetween is also added into the line's start y, so changing this gap moves the
            // line along with the chart.
            Spacer(modifier = Modifier.size(spaceBetween))
            chart()
        }

        //this is the line that connects the selected point to the tooltip
        tooltipModel?.let { model ->
            if (!isBDSBloodSugar) Canvas(modifier = Modifier.fillMaxSize()) {
                // Both branches share the dot's x, which keeps the connecting line vertical.
                val start: Offset
                if (isWeighGraphBDS) {
                    // This start point includes headerHeight, so the line begins below the chart,
                    // at headerHeight + chartHeight + chartTopRowHeight + spaceBetween, rather than
                    // at the selected point;
                    // chartHeight defaults to 0dp and must be set for this branch.
                    start = Offset(
                        model.selectedDotX,
                        headerHeight.toPx() + chartHeight.toPx() + chartTopRowHeight.toPx() + spaceBetween.toPx(),
                    )
                } else {
                    // The dot's y is measured from the chart's own top, so the header row, the
                    // spacer and any top row above the chart are added to place it in this box's
                    // coordinates. For example, with a dot y of 40px, a 90dp header, 8dp spacing
                    // and no top row at density 1, the line starts at 138px.
                    start = Offset(
                        model.selectedDotX,
                        model.selectedDotY + headerHeight.toPx() + spaceBetween.toPx() + chartTopRowHeight.toPx()
                    )
                }
                // The line always ends at the bottom of the tooltip, taken as tooltipHeight from
                // the top of this box, so it assumes the tooltip sits at the top of the header
                // row.
                val end = Offset(
                    model.selectedDotX,
                    tooltipHeight.toPx()
                )
                drawLine(
                    color = connectingLineColor,
                    start = start,
                    end = end,
                    strokeWidth = connectingLineWidth.toPx()
                )
            }
        }
    }
}
