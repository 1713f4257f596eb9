/*
 * Gathers the dimensions, title spacing and colours for featured content cards. Theme-based
 * colours use composable getters, so they can only be read during composition. cardText and
 * subtitle are fixed values that can be read anywhere.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belvarex.theme.WWTheme

object FeaturedContentCardDefaults {
    object Dimens {
        val cardTextInset = 20.dp
        val cardLabelSpacing = 6.dp
        val paddingVertical = 20.dp
        val heroHeadingSize = 32.sp
    }

    /** The title above the card: its own line with a gap below. */
    val cardTitleModifier: Modifier = Modifier.padding(bottom = Dimens.cardLabelSpacing)

    object Colors {
        val outerText: Color
            @Composable get() = WWTheme.wwColors.ww000

        val ctaText: Color
            // Picks the palette entry from the system dark-mode setting, which is checked again on
            // every read in composition.
            @Composable get() = if (isSystemInDarkTheme()) WWTheme.wwColors.ww120 else WWTheme.wwColors.ww110

        val imageDefault: Color
            @Composable get() = WWTheme.wwColors.ww520

        val cardText: Color = Color.White

        /** The subtitle over the image, in the cards' text colour. */
        val subtitle: Color = cardText
    }
}
