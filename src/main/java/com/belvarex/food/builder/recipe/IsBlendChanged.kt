/*
 * Forwards each blend toggle value straight to the view model's updateIsBlend.
 */
package com.belvarex.food.builder.recipe

internal class IsBlendChanged(
    private val viewModel: RecipeBuilderViewModel,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        viewModel.updateIsBlend(it)
    }
}
