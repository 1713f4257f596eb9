package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Drawing settings for the X axis. Only min, max and chartDisplayType must be given, and the rest
 * have defaults. Leaving ticksBetweenTheLabels null configures no subdivision ticks between
 * labels.
 */
data class XAxisProperties(
    val min: Int,
    val max: Int,
    val chartDisplayType: ChartDisplayType,
    val lineToLabelSpacing: Dp = 4.dp,
    val labelColor: Color = Color.DarkGray,
    val dayLimitLineProperty: LineProperty = LineProperty(),
    val verticalLineProperty: LineProperty = LineProperty(),
    val ticksBetweenTheLabels: TicksBetweenTheLabels? = null,
    val extraDragAllowed: Dp = 2.dp
) {
    /**
     * Optional tick line properties within the labels on the X axis. This is subdivision of ticks
     * in addition to the standard.
     *
     * @param count The number of subdivisions to be created between labels. Defaults to 1.
     * @param length The length of the tick.
     * @param tickLineProperty The property of the tick line.
     */
    data class TicksBetweenTheLabels(
        val count: Int = 1,
        val length: Dp = 10.dp,
        val tickLineProperty: LineProperty = LineProperty()
    )
}
