/*
 * Handles taps on an ingredient row. It looks up the matching ingredient by id and opens the row
 * only when that ingredient's food is active; otherwise it raises the shared toast flag.
 */
package com.belvarex.food.builder.recipe

import androidx.compose.runtime.MutableState

import com.belvarex.e2etrackingflow.data.models.Ingredient
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

internal class IngredientClickHandler(
    private val items: List<Ingredient>,
    private val onItemClicked: (FoodItemUiModel) -> Unit,
    private val shouldShowToast: MutableState<Boolean>,
) : (FoodItemUiModel) -> Unit {
    override fun invoke(foodItemUiModel: FoodItemUiModel) {
        // The first match by itemId wins; an unknown id or a null food gives null, which fails the
        // isActive check.
        val food = items.firstOrNull { it.itemId == foodItemUiModel.id }?.food
        // Inactive or missing foods cannot be opened; a toast is shown instead
        if (food?.isActive == true) {
            onItemClicked(foodItemUiModel)
        } else shouldShowToast.value = true
    }
}
