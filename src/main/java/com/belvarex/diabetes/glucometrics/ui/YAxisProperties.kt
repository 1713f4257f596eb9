package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Drawing settings for the Y axis. labelValues, targetRange and yValueFormatter have no defaults.
 * As a data class, equality also compares the yValueFormatter lambda, normally by reference.
 */
data class YAxisProperties(
    val firstLinePadding: Dp = 32.dp,
    val labelValues: List<Float>,
    val lineToLabelSpacing: Dp = 4.dp,
    val labelColor: Color = Color.DarkGray,
    val axisLineProperty: LineProperty = LineProperty(),
    val horizontalLineProperty: LineProperty = LineProperty(),
    val targetRange: TargetRange,
    val yValueFormatter: (Float) -> String
) {
    /**
     * Defines a target range on the Y axis between [min] and [max], with its label color,
     * border line property and fill color.
     */
    data class TargetRange(
        val min: Float,
        val max: Float,
        val labelsColor: Color,
        val borderLineProperty: LineProperty,
        val fillColor: Color
    )
}
