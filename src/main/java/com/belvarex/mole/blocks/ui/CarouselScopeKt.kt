/*
 * Padding that CarouselScope's blockModifier applies around most carousel items.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.ui.unit.dp

internal val defaultCarouselPadding = 0.dp
