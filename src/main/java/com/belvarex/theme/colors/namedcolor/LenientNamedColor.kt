package com.belvarex.theme.colors.namedcolor

import androidx.compose.ui.graphics.Color

/**
 * Private constructor limits creation to this class; equality compares colorRef values.
 */
internal data class LenientNamedColor private constructor (
    override val colorRef: Color,
) : NamedColor
