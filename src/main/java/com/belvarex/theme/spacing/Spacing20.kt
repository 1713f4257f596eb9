/*
 * Fixed 20 dp spacing step, read through WWSpacing's dimen property.
 */
package com.belvarex.theme.spacing

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data object Spacing20 : WWSpacing {
    override val dimen: Dp = 20.dp
}
