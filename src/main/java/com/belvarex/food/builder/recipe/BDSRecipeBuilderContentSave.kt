/*
 * Saves only when the recipe name is neither null nor empty; otherwise it shows the name error
 * placeholder.
 */
package com.belvarex.food.builder.recipe

class BDSRecipeBuilderContentSave(private val activity: BDSRecipeBuilderActivity) : () -> Unit {
    override fun invoke() {
        if (!activity.viewModel.recipe.name.isNullOrEmpty()) {
            activity.onCreateOrUpdateClicked()
        } else {
            activity.viewModel.showErrorNamePlaceHolder(true)
        }
    }
}
