/*
 * Provides Teal400 as a singleton NamedColor holding one fixed sRGB Color.
 */
package com.belvarex.theme.colors.namedcolor

import androidx.compose.ui.graphics.Color

internal data object Teal400 : NamedColor {
    override val colorRef: Color = Color(0xFF78D8D2)
}
