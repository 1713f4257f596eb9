/*
 * Provides Teal500, a singleton NamedColor whose colorRef never changes after initialization.
 */
package com.belvarex.theme.colors.namedcolor

import androidx.compose.ui.graphics.Color

internal data object Teal500 : NamedColor {
    override val colorRef: Color = Color(0xFF47CAC2)
}
