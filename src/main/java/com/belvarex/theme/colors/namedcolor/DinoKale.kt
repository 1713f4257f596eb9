package com.belvarex.theme.colors.namedcolor

import androidx.compose.ui.graphics.Color

/**
 * Opaque ARGB hex; data object equality compares by type only.
 */
public data object DinoKale : NamedColor {
    override val colorRef: Color = Color(0xFF172E00)
}
