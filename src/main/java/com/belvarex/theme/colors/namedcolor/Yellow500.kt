/*
 * Yellow500 is a data object, so it equals only its own singleton instance.
 */
package com.belvarex.theme.colors.namedcolor

import androidx.compose.ui.graphics.Color

internal data object Yellow500 : NamedColor {
    override val colorRef: Color = Color(0xFFFFD371)
}
