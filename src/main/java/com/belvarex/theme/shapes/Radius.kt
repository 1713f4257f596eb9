/*
 * Defines a closed set of fixed dp corner radii; each is also a Compose CornerSize whose pixel
 * value depends only on screen density.
 */
package com.belvarex.theme.shapes

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed interface Radius : CornerSize {
    val dimen: Dp

    /**
     * Ignores shapeSize, so corners never scale with the shape; for example, Medium at density 2
     * gives 16 × 2 = 32 px.
     */
    override fun toPx(shapeSize: Size, density: Density) = density.run { dimen.toPx() }

    data object Tiny : Radius {
        override val dimen: Dp = 6.dp
    }

    data object Small : Radius {
        override val dimen: Dp = 12.dp
    }

    data object Medium : Radius {
        override val dimen: Dp = 16.dp
    }

    data object Large : Radius {
        override val dimen: Dp = 32.dp
    }

    data object None : Radius {
        override val dimen: Dp = 0.dp
    }

    data object Full : Radius {
        override val dimen: Dp = 999.dp
    }
}
