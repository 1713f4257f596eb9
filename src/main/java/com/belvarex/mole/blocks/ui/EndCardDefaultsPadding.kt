/*
 * Holds the horizontal text margin for end cards.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.ui.unit.dp

object EndCardDefaults {
    object Padding {
        val textHorizontalMargin = 24.dp
    }
}
