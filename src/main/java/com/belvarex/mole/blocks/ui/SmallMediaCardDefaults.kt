/*
 * Holds fixed spacing values for small media cards, taken from theme spacing tokens.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.ui.unit.Dp

import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing8

internal object SmallMediaCardDefaults {
    val verticalSpacing: Dp = Spacing8.dimen
    val showPlayableInset: Dp = Spacing12.dimen
}
