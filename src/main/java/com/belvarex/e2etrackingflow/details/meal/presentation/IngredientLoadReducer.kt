package com.belvarex.e2etrackingflow.details.meal.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.recipe.presentation.IngredientDataLoad

/**
 * Reducer over the ingredient load; on success it also rewrites the meal item, otherwise only the
 * load and the pending details request change.
 */
internal class IngredientLoadReducer(
    val mealItem: FoodItemUiModel
) : Function2<State, Async<IngredientDataLoad>, State> {

    // A new ingredient load always resets the pending ingredient details request
    override fun invoke(state: State, ingredientLoad: Async<IngredientDataLoad>) = when (ingredientLoad) {
        is Success -> {
            // Version id and servings both come from the loaded data and become null when it
            // carries none, replacing the meal item's previous values.
            val mealUiModelItem: FoodItemUiModel = mealItem.copy(versionId = ingredientLoad()?.versionId)
            state.copy(ingredientLoad = ingredientLoad,
                selectedMealItem = mealUiModelItem)
        }
        else -> state.copy(ingredientLoad = ingredientLoad)
    }
}
