/*
 * Wraps the recipe details sheet in WWTheme so its composables draw inside that theme.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import androidx.compose.runtime.Composable

import com.belvarex.theme.WWTheme

@Composable
internal fun RecipeDetailsThemeContent(activity: E2ERecipeDetailsActivity) {
    WWTheme {
        RecipeDetailsSheetContent(activity)
    }
}
