package com.belvarex.mole.blocks.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object AvatarSizeDefaults {
    /**
     * Fixed width used inside carousels instead of the window-relative default.
     */
    val inCarouselWidth: Dp = 100.dp

    // A third of the window container width
    val default: Dp
        @Composable
        get() {
            // Reads the screen width in dp, so the result tracks configuration changes.
            val width = LocalConfiguration.current.screenWidthDp
            return Dp(width / 3f)
        }
}
