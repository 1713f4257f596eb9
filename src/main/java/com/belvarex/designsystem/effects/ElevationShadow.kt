/*
 * Holds one shadow layer's blur, opacity, spread and offsets; none has zero blur and zero opacity.
 */
package com.belvarex.designsystem.effects

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Represents a single shadow intensity definition.
 */
data class ElevationShadow(
    val blur: Dp,
    val opacity: Float,
    val spread: Dp = 0.dp,
    val xOffset: Dp = 0.dp,
    val yOffset: Dp = 0.dp
) {
    companion object {
        val none = ElevationShadow(blur = 0.dp, opacity = 0f)
    }
}
