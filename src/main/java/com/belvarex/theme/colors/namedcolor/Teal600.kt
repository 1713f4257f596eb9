/*
 * Teal600 is a data object, so its toString prints just its name.
 */
package com.belvarex.theme.colors.namedcolor

import androidx.compose.ui.graphics.Color

internal data object Teal600 : NamedColor {
    override val colorRef: Color = Color(0xFF33B2AA)
}
