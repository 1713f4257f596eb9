/*
 * Pairs a private start and end colour for a two-stop gradient.
 */
package com.belvarex.theme.colors.legacy

import androidx.compose.ui.graphics.Color

@Deprecated("")
data class Gradient(
    private val startColor: Color,
    private val endColor: Color
)
