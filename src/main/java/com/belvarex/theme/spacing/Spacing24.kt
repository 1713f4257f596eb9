/*
 * Fixed 24 dp spacing step, read through WWSpacing's dimen property.
 */
package com.belvarex.theme.spacing

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data object Spacing24 : WWSpacing {
    override val dimen: Dp = 24.dp
}
