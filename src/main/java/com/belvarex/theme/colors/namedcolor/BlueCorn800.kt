/*
 * A named colour singleton whose colorRef is one fixed Compose Color.
 */
package com.belvarex.theme.colors.namedcolor

import androidx.compose.ui.graphics.Color

public data object BlueCorn800 : NamedColor {
    override val colorRef: Color = Color(0xFF00035C)
}
