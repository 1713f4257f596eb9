package com.belvarex.trends.ui.weight.graph

import android.graphics.Paint
import androidx.compose.ui.graphics.Color

/**
 * Class that defines various style attributes around the bubble
 */
data class BubbleStyle(
    val circleRadius: Float,
    val circleColor: Color,
    private val circleBorderColor: Color,
    val bubbleYOffsetFromPath: Float,
    val bubbleVerticalPadding: Float,
    val bubbleHorizontalPadding: Float,
    val bubbleCornerRadius: Float,
    val bubbleTriangleHeight: Float,
    val bubbleTextPaint: Paint,
    val bubbleColor: Color,
)
