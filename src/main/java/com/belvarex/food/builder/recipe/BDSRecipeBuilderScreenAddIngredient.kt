/*
 * Turns a picked food item into a recipe ingredient, stores it as the selection in the activity's
 * view model, and then asks that view model to update using the activity.
 */
package com.belvarex.food.builder.recipe

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

class BDSRecipeBuilderScreenAddIngredient(
    private val activity: BDSRecipeBuilderActivity
) : (FoodItemUiModel) -> Unit {
    override fun invoke(foodItem: FoodItemUiModel) {
        val ingredient = foodItem.toIngredient()
        // Ingredients without a quantity default to 1.
        val updatedIngredient = ingredient.copy(quantity = if (ingredient.quantity == 0.0f) 1f else ingredient.quantity)
        // Copies each field into the recipe model's Ingredient; the positional true after
        // pointsPrecise is the one value not taken from the converted item.
        activity.viewModel.selectIngredient(
            com.belvarex.food.recipes.model.Ingredient(
                updatedIngredient.itemId,
                updatedIngredient.itemType,
                updatedIngredient.itemVersionId,
                updatedIngredient.name,
                updatedIngredient.portionId,
                updatedIngredient.note,
                updatedIngredient.quantity,
                updatedIngredient.food,
                updatedIngredient.points,
                updatedIngredient.isZpf,
                updatedIngredient.pointsPrecise,
                true,
                sequence = updatedIngredient.sequence,
                portionWeight = updatedIngredient.portionWeight,
                portionWeightType = updatedIngredient.portionWeightType
            )
        )
        // Runs after selectIngredient, so the selection is already stored when update is called.
        activity.viewModel.update(activity)
    }
}
