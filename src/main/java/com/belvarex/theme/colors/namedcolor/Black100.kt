/*
 * A named colour singleton whose colorRef is one fixed Compose Color.
 */
package com.belvarex.theme.colors.namedcolor

import androidx.compose.ui.graphics.Color

public data object Black100 : NamedColor {
    override val colorRef: Color = Color(0xFFE2E2E2)
}
