/*
 * Exposes a fixed 84.dp spacing value through the WWSpacing interface.
 */
package com.belvarex.theme.spacing

import androidx.compose.ui.unit.dp

data object Spacing84 : WWSpacing {
    override val dimen = 84.dp
}
