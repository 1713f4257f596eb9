package com.belvarex.trends.ui.weight.graph

import android.graphics.Paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Class that defines various style attributes around the graph
 */
data class GraphStyle(
    val xAxisLabelOffsetFromPath: Float,
    val xAxisLabelPaint: Paint,
    val pathStyle: Stroke,
    val graphColor: Color,
    val graphHighlightColors: List<Color>,
    val animationDuration: Int,
)
