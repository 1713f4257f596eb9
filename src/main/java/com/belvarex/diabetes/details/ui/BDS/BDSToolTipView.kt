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
    // The fixed offset is added to the shared y position published by the x-axis renderer, so the
    // popup sits relative to that shared value rather than the dot's own y.
    val yPositionAdjustment = 36f
    val adjustedY = BDSXAxisRenderer.SharedState.yPositionState.value + yPositionAdjustment
    val toolTipWidth = 230.dp

    val popupPosition = TooltipPopupPosition(
        offset = IntOffset(tooltipModel.selectedDotX.toInt(), adjustedY.toInt()),
        anchor = tooltipModel.selectedDotX,
    )

    val glucosePoint = tooltipModel.glucose?.let {
        DataPoint(
            value = it.stripZeros(),
            unit = tooltipModel.glucoseUnit,
        )
    }

    val weightPoint = tooltipModel.weight?.let {
        DataPoint(
            value = it.toString(),
            unit = tooltipModel.weightUnit,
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

    // If neither glucose nor weight is present, no chart data is built and no tooltip is shown.
    val chartData = firstPoint?.let {
        LGChartData(
            timeStamp = tooltipModel.date.toStringUI("MMM dd, yyyy"),
            firstPoint = firstPoint,
            secondPoint = secondPoint,
            alignment = TooltipAlignment.Top,
            onClose = nothingSelected,
            toolTipWidth = toolTipWidth,
        )
    }

    chartData?.let {
        LGChartTooltip(
            isVisible = true,
            chartData = chartData,
            popUpPosition = popupPosition,
            measureWidth = Spacing4.dimen,
        )
    }
}
