package com.belvarex.designsystem.tabs

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Shared by the tab row so its horizontal inset stays consistent.
 */
internal object MoleTabRowDefaults {
    /**
     * Default horizontal padding for the tab row.
     */
    val horizontalPadding: Dp = 16.dp
}
