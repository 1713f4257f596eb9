/*
 * Handles removal of an ingredient row by finding the ingredient whose itemId matches the row's id
 * and passing it on.
 */
package com.belvarex.food.builder.recipe

import com.belvarex.e2etrackingflow.data.models.Ingredient
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

internal class IngredientRemoveHandler(
    private val items: List<Ingredient>,
    private val onIngredientRemoved: (Ingredient?) -> Unit,
) : (FoodItemUiModel) -> Unit {
    override fun invoke(foodItemUiModel: FoodItemUiModel) {
        // When no ingredient matches, null is passed, so the receiver must accept a missing
        // ingredient.
        onIngredientRemoved.invoke(
            items
                .firstOrNull {
                    it.itemId == foodItemUiModel.id
                },
        )
    }
}
