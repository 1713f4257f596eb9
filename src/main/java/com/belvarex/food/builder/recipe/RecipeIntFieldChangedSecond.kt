/*
 * Stores an optional integer as the recipe's sugar value by replacing the view model's recipe with
 * a copy; null is stored as is.
 */
package com.belvarex.food.builder.recipe

internal class RecipeIntFieldChangedSecond(
    private val viewModel: RecipeBuilderViewModel,
) : (Int?) -> Unit {
    override fun invoke(integer: Int?) {
        viewModel.recipe = viewModel.recipe.copy(sugarValue = integer)
    }
}
