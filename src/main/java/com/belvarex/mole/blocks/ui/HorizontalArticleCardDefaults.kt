/*
 * Fixed dp sizes for horizontal article cards shown in carousels.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.ui.unit.dp

public object HorizontalArticleCardDefaults {
    val balanceCarouselHeight = 110.dp
    val carouselWidth = 267.dp
}
