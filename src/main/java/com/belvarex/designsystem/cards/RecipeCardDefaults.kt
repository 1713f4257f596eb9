/*
 * Maps each RecipeCardSize to a fixed card width and image height; LARGE gives 170dp by 132dp,
 * SMALL gives 140dp by 108dp.
 */
package com.belvarex.designsystem.cards

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object RecipeCardDefaults {
    fun cardWidth(size: RecipeCardSize): Dp =
        when (size) {
            RecipeCardSize.LARGE -> 170.dp
            RecipeCardSize.SMALL -> 140.dp
        }

    fun imageHeight(size: RecipeCardSize): Dp =
        when (size) {
            RecipeCardSize.LARGE -> 132.dp
            RecipeCardSize.SMALL -> 108.dp
        }
}
