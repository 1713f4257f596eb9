/*
 * Provides Teal800 as one shared NamedColor instance with a constant packed-ARGB colorRef.
 */
package com.belvarex.theme.colors.namedcolor

import androidx.compose.ui.graphics.Color

internal data object Teal800 : NamedColor {
    override val colorRef: Color = Color(0xFF006B63)
}
