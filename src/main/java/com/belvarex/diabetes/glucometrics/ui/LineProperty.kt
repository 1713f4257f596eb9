/*
 * Describes a line's stroke: thickness, color and an optional path effect, defaulting to a 1 dp
 * light gray line with no effect.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class LineProperty(
    val thickness: Dp = 1.dp,
    val color: Color = Color.LightGray,
    val pathEffect: PathEffect? = null,
)
