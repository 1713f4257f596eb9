package com.belvarex.e2etrackingflow.details.meal.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.recipe.presentation.IngredientDataLoad

/**
 * Reducer over the ingredient load; on success it also rewrites the meal item, otherwise only the
 * load changes.
 */
internal class IngredientLoadReducer(
    val mealItem: FoodItemUiModel
) : Function2<State, Async<IngredientDataLoad>, State> {

    override fun invoke(state: State, ingredientLoad: Async<IngredientDataLoad>) = when (ingredientLoad) {
        is Success -> {
            // The version id comes from the loaded data; the item keeps its chosen serving, and the
            // sheet reads the loaded servings from the load itself (ingredientLoad).
            val mealUiModelItem: FoodItemUiModel = mealItem.copy(versionId = ingredientLoad()?.versionId)
            state.copy(ingredientLoad = ingredientLoad,
                selectedMealItem = mealUiModelItem)
        }
        else -> state.copy(ingredientLoad = ingredientLoad)
    }
}
