package com.belvarex.uicomponents.chart.graph

import androidx.compose.ui.graphics.Color
import com.github.mikephil.charting.data.LineDataSet

/**
 *  Data class for LineChart settings
 *  selectedDotLineColor - color of vertical line when user select data point.
 *  invalidateHighlighting - indicates that the chart needs to highlight the value once the chart is drawn.
 *  lineDataSetMode - line mode style.
 *  extraBottomOffset - amount of offset if you need it.
 *  applyValueSelectedXAxisChanges - indicates that we should apply valueSelected X axis gridline changes. Basically, keep only the modified gridline
 */
data class WWLineChartSettings(
    val selectedDotLineColor: Color = Color.Transparent,
    val lineDataSetMode: LineDataSet.Mode = LineDataSet.Mode.HORIZONTAL_BEZIER,
    val invalidateHighlighting: Boolean = true,
    val applyValueSelectedXAxisChanges: Boolean = true,
    val extraBottomOffset: Float? = 16f
)
