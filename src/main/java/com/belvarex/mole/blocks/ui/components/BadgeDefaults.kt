/*
 * Dimensions BadgeUi reads: the gap between icon and tag, and the icon's square edge.
 */
package com.belvarex.mole.blocks.ui.components

import androidx.compose.ui.unit.Dp
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing4

internal object BadgeDefaults {
    val spacing: Dp = Spacing4.dimen
    val iconSize: Dp = Spacing16.dimen
}
