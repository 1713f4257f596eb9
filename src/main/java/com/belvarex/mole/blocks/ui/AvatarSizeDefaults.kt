package com.belvarex.mole.blocks.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvarex.uicomponents.util.pxToDp

object AvatarSizeDefaults {
    /**
     * Fixed width used inside carousels instead of the window-relative default.
     */
    val inCarouselWidth: Dp = 100.dp

    // A third of the window container width
    val default: Dp
        @Composable
        get() {
            // Reads the container width in pixels and converts to dp, so the result tracks window
            // resizes.
            val width = pxToDp(LocalWindowInfo.current.containerSize.width)
            return Dp(width / 3)
        }
}
