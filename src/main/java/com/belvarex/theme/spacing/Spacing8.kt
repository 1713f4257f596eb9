/*
 * Exposes a fixed 8.dp spacing value through the WWSpacing interface.
 */
package com.belvarex.theme.spacing

import androidx.compose.ui.unit.dp

data object Spacing8 : WWSpacing {
    override val dimen = 8.dp
}
