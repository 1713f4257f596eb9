/*
 * Declares a class that has no properties, methods or state.
 */
package com.belvarex.designsystem.cards.resourcecard

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.WWPaddingValues
import com.belvarex.theme.typography.WWTextStyle

/**
 * Gives fixed sizes, padding and title text style for two resource card layouts: a small vertical
 * card and a horizontal card. Each case is a singleton object, so its values are constants, and
 * both use Spacing16 padding and the headerSmall title style.
 */
sealed interface ResourceCardStyle {
    val minCardHeight: Dp
    val contentPadding: WWPaddingValues
    val titleTextStyle: WWTextStyle

    sealed interface Vertical : ResourceCardStyle {
        /**
         * Upper bound for the image height in vertical layouts; Small sets it to 108dp within its
         * 188dp minimum card height.
         */
        val imageHeightMax: Dp

        data object Small : Vertical {
            val defaultWidthDimen: Dp = 208.dp
            override val minCardHeight: Dp = 188.dp
            override val contentPadding: WWPaddingValues = WWPaddingValues(Spacing16)
            override val imageHeightMax: Dp = 108.dp
            override val titleTextStyle: WWTextStyle = WWTextStyle.headerSmall
        }
    }

    data object Horizontal : ResourceCardStyle {
        val defaultImageWidthDimen: Dp = 100.dp
        override val minCardHeight: Dp = 104.dp
        override val contentPadding: WWPaddingValues = WWPaddingValues(Spacing16)
        override val titleTextStyle: WWTextStyle = WWTextStyle.headerSmall
    }
}
