/*
 * Exposes a fixed 80.dp spacing value through the WWSpacing interface.
 */
package com.belvarex.theme.spacing

import androidx.compose.ui.unit.dp

data object Spacing80 : WWSpacing {
    override val dimen = 80.dp
}
