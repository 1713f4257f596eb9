/*
 * Applies a new serving count by first writing it to the shared Compose state, then copying that
 * value into the view model recipe's _servingSize.
 */
package com.belvarex.food.builder.recipe

import androidx.compose.runtime.MutableState

internal class RecipeServesChanged(
    private val viewModel: RecipeBuilderViewModel,
    private val serves: MutableState<Int>,
) : (Int) -> Unit {
    override fun invoke(serves: Int) {
        this.serves.value = serves
        viewModel.recipe = viewModel.recipe.copy(_servingSize = this.serves.value)
    }
}
