package com.belvarex.mole.blocks.ui.components

import androidx.compose.ui.unit.Dp
import com.belvarex.theme.spacing.Spacing8

/**
 * The gap between a grid's rows and between the cells of a row.
 */
internal object GridDefaults {
    val spacing: Dp = Spacing8.dimen
}
