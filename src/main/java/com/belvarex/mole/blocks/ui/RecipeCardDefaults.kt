/*
 * Fixes the recipe card's height at 270 dp.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.ui.unit.dp

object RecipeCardDefaults {
    val height = 270.dp
}
