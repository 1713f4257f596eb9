/*
 * Teal900 is a singleton NamedColor whose colorRef is built from a packed ARGB Long.
 */
package com.belvarex.theme.colors.namedcolor

import androidx.compose.ui.graphics.Color

internal data object Teal900 : NamedColor {
    override val colorRef: Color = Color(0xFF004D46)
}
