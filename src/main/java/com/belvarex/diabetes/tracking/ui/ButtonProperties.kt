/*
 * Bundles a button's label, enabled state, modifier, primary flag and click action.
 */
package com.belvarex.diabetes.tracking.ui

import androidx.compose.ui.Modifier

internal data class ButtonProperties(
    val text: String,
    val enabled: Boolean,
    val buttonModifier: Modifier,
    val isPrimary: Boolean = false,
    val onClick: () -> Unit
)
