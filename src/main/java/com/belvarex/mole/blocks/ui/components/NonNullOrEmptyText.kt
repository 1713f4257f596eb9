/*
 * Calls textContent only for non-null text that still has characters after trimming, so blank
 * strings render nothing.
 */
package com.belvarex.mole.blocks.ui.components

import androidx.compose.runtime.Composable

@Composable
internal fun NonNullOrEmptyText(
    text: String?,
    textContent: @Composable (String) -> Unit,
) {
    if (text != null && text.trim().isNotEmpty()) {
        textContent(text)
    }
}
