/*
 * Holds the shared layout constants for rendering blocks, grouped into nested objects so callers
 * can read values such as BlockDefaults.Padding.horizontal. It covers card elevation, corner
 * shapes, a fixed card size, text overflow, padding and overlay colors.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

object BlockDefaults {

    val cardElevation = 2.dp

    object Shape {
        /**
         * Kept private, so callers reach the 15 dp shape only through default.
         */
        private val medium = RoundedCornerShape(15.dp)
        val small = RoundedCornerShape(10.dp)
        val none = RoundedCornerShape(0.dp)
        val default = medium
    }

    object Size {
        val height = 450.dp
        val width = 312.dp
    }
    object Text {
        val overflow = TextOverflow.Ellipsis
    }

    object Padding {
        val horizontal = 16.dp
        val vertical = 8.dp
    }

    object Overlay {
        /**
         * The first two stops are both transparent, so only the lower half of the area fades
         * toward 60% black.
         */
        val gradient = Brush.verticalGradient(
            colors = listOf(
                Color.Transparent,
                Color.Transparent,
                Color.Black.copy(alpha = 0.6f)
            )
        )
        val default = Color.Black.copy(alpha = 0.25f)
    }
}
