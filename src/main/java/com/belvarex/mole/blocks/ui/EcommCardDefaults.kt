/*
 * Holds the fixed sizes, spacings and theme colors for the ecomm card in one place. The colors are
 * composable getters that read WWTheme, so they can only be read during composition.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvarex.theme.WWTheme

internal object EcommCardDefaults {
    val cardHeight: Dp = 450.dp
    val cardWidth: Dp = 312.dp
    val contentSpacing: Dp = 8.dp

    val promoTextMaxWidth: Dp = 200.dp
    val dividerSize: Dp = 4.dp

    /**
     * Padding values used by the ecomm card.
     */
    object Padding {
        val promoText: Dp = 4.dp
        val contentInset: Dp = 24.dp
    }

    val dividerColor: Color
        @Composable get() = WWTheme.wwColors.ww560


    val priceColor: Color
        @Composable get() = WWTheme.wwColors.ww560


    val promoTextContent: Color
        /**
         * Follows the system dark setting, not an app-level theme choice.
         */
        @Composable get() = if (isSystemInDarkTheme()) WWTheme.wwColors.ww510 else WWTheme.wwColors.ww210

    val promoTextBackground: Color
        @Composable get() = WWTheme.wwColors.ww420
}
