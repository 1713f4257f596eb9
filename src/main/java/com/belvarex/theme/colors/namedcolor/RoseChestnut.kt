/*
 * Singleton NamedColor that exposes one constant Compose Color value.
 */
package com.belvarex.theme.colors.namedcolor

import androidx.compose.ui.graphics.Color

data object RoseChestnut : NamedColor {
    override val colorRef = Color(0xFF822F03)
}
