package com.belvarex.theme.colors.namedcolor

import androidx.compose.ui.graphics.Color

/**
 * Internal constructor limits creation to this module; equality compares colorRef values.
 */
internal data class LenientNamedColor internal constructor (
    override val colorRef: Color,
) : NamedColor
