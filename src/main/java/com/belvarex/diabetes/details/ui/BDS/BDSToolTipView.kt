/*
 * Shows a tooltip for the selected chart dot, placed at the dot's x and at a y read from
 * BDSXAxisRenderer's shared state plus 36. Glucose, with zeros stripped, becomes the first data
 * point when present, and weight becomes the second. When only weight is present it is the first
 * point. When neither is present no tooltip is composed. Dismissing the tooltip calls
 * nothingSelected.
 */
package com.belvarex.diabetes.details.ui.BDS

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.tooltips.DataPoint
import com.belvarex.designsystem.tooltips.LGChartData
import com.belvarex.designsystem.tooltips.LGChartTooltip
import com.belvarex.designsystem.tooltips.TooltipAlignment
import com.belvarex.designsystem.tooltips.TooltipPopupPosition
import com.belvarex.diabetes.details.ui.DetailsTooltipModel
import com.belvarex.diabetes.extensions.stripZeros
import com.belvarex.diabetes.extensions.toStringUI
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.uicomponents.chart.graph.BDSXAxisRenderer

@Composable
fun BDSToolTipView(
    tooltipModel: DetailsTooltipModel,
    nothingSelected: () -> Unit,
) {
    val yPositionAdjustment = 36f
    // For example, a shared y of 120 places the popup at 156. The float is truncated toward zero
    // by toInt.
    val adjustedY = BDSXAxisRenderer.SharedState.yPositionState.value + yPositionAdjustment

    val popupPosition = TooltipPopupPosition(
        offset = IntOffset(tooltipModel.selectedDotX.toInt(), adjustedY.toInt()),
        centerPositionX = tooltipModel.selectedDotX,
    )

    val glucosePoint = tooltipModel.glucose?.let {
        DataPoint(
            value = it.stripZeros(),
            label = tooltipModel.glucoseUnit,
        )
    }

    val weightPoint = tooltipModel.weight?.let {
        DataPoint(
            value = it.toString(),
            label = tooltipModel.weightUnit,
        )
    }

    val firstPoint: DataPoint?
    val secondPoint: DataPoint?

    if (glucosePoint != null) {
        firstPoint = glucosePoint
        secondPoint = weightPoint
    } else {
        firstPoint = weightPoint
        secondPoint = null
    }

    // A null first point means both values were null, so chartData stays null and the let below
    // draws nothing.
    val chartData = firstPoint?.let {
        // The label shows the full date with the year, as in "Mar 05, 2024", unlike the axis
        // labels.
        LGChartData(
            labelText = tooltipModel.date.toStringUI("MMM dd, yyyy"),
            firstDataPoint = firstPoint,
            secondDataPoint = secondPoint,
            alignment = TooltipAlignment.Top,
            onDismissRequest = nothingSelected,
        )
    }

    chartData?.let {
        LGChartTooltip(
            showTooltip = true,
            lgChartData = chartData,
            tooltipPosition = popupPosition,
            pointerSpacing = Spacing4.dimen,
        )
    }
}
