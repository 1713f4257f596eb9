/*
 * Carries Compose layout coordinates, optional window insets and a clickable flag as one value.
 */
package com.belvarex.tutorial.model

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.core.view.WindowInsetsCompat

data class ComposeTargetConfig(
    val layoutCoordinates: LayoutCoordinates,
    val insets: WindowInsetsCompat?,
    val isClickable: Boolean,
)
