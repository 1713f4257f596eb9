/*
 * Singleton palette entry whose colorRef is one constant ARGB Color.
 */
package com.belvarex.theme.colors.namedcolor

import androidx.compose.ui.graphics.Color

data object PeriPeri : NamedColor {
    override val colorRef = Color(0xFFFF5E3B)
}
