/*
 * Holds a composable that draws a Material 3 divider in the theme's ww530 color.
 */
package com.belvarex.food.myfood.presentation.ui

import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import com.belvarex.theme.WWTheme

internal val myFoodTabsDivider: @Composable () -> Unit = {
    Divider(
        color = WWTheme.wwColors.ww530
    )
}
