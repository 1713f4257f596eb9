package com.belvarex.mole.blocks.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Default values used by the Announcement Card.
 */
object AnnouncementCardDefaults {
    /**
     * Fixed image size, independent of window width, unlike avatar sizing.
     */
    val imageSize: Dp = 194.dp
    val labelInset: Dp = 24.dp
    val titleSpacing: Dp = 8.dp
}
