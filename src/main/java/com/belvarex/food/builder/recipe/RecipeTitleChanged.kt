/*
 * Applies a title edit to the shared Compose state and to the view model recipe's name. It clears
 * the missing-name error once the text is non-blank.
 */
package com.belvarex.food.builder.recipe

import androidx.compose.runtime.MutableState

internal class RecipeTitleChanged(
    private val viewModel: RecipeBuilderViewModel,
    private val recipeTitle: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        recipeTitle.value = it
        viewModel.recipe = viewModel.recipe.copy(name = recipeTitle.value)
        // Blank input never raises the error here; it only leaves the current error state as it
        // was.
        if (it.isNotBlank()) viewModel.showErrorNamePlaceHolder(false)
    }
}
