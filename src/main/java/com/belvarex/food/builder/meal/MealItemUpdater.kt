/*
 * Applies an edited food item to the meal builder by converting the UI model and handing it to the
 * view model's update call, then dispatching an action that flags the meal items as updated.
 */
package com.belvarex.food.builder.meal

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.food.builder.meal.presentation.MealBuilderAction

internal class MealItemUpdater(
    private val activity: BDSMealBuilderActivity,
) : (FoodItemUiModel) -> Unit {

    override fun invoke(foodItemUiModel: FoodItemUiModel) {
        activity.mealBuilderViewModel.updateMealItem(
            mealItem = convertToFoodMealItem(
                foodMealItem = foodItemUiModel.toMealItem()
            )
        )
        activity
            .mealBuilderViewModel
            .dispatch(
                MealBuilderAction.UpdateMealItems(updateMealItems = true)
            )
    }
}
