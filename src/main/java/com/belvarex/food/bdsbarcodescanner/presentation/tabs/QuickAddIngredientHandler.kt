/*
 * Sends a quick-added ingredient to the given callback and then hides the ingredient detail by
 * clearing the shared flag.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs

import androidx.compose.runtime.MutableState
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

internal class QuickAddIngredientHandler(
    private val onQuickAddIngredient: (FoodItemUiModel) -> Unit,
    private val shouldShowIngredientDetail: MutableState<Boolean>
) : (FoodItemUiModel) -> Unit {
    override fun invoke(ingredient: FoodItemUiModel) {
        onQuickAddIngredient(ingredient)
        // The flag is cleared after the callback, so an exception in the callback leaves the
        // detail showing.
        shouldShowIngredientDetail.value = false
    }
}
