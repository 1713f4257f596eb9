/*
 * Callback that removes a food item from the meal builder by converting the UI model to a meal
 * item and dispatching a confirmed-removal action to the activity's view model.
 */
package com.belvarex.food.builder.meal

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.food.builder.meal.presentation.MealBuilderAction

internal class MealItemRemover(
    private val activity: BDSMealBuilderActivity,
) : (FoodItemUiModel) -> Unit {

    override fun invoke(foodItemUiModel: FoodItemUiModel) {
        activity.mealBuilderViewModel.dispatch(
            action = MealBuilderAction.RemoveMealItem.MealItemRemovalConfirmed(
                mealItem = convertToFoodMealItem(
                    foodMealItem = foodItemUiModel.toMealItem()
                )
            )
        )
    }
}
