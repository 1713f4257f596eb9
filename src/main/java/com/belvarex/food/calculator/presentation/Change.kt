/*
 * Lists the changes the calculator screen can go through as one sealed hierarchy, so a when over
 * Change can cover every case without an else branch.
 */
package com.belvarex.food.calculator.presentation

import com.belvarex.food.calculator.domain.model.NutritionValue
import com.belvarex.food.foods.model.Food

sealed class Change {
    object Load : Change()
    object Loading : Change()
    object ValidationSuccessful : Change()
    object ValidationFailed : Change()
    /**
     * The points value arrives as a String, not a number.
     */
    data class UpdatePointsSuccessful(val points: String) : Change()
    object UpdatePointsFailed : Change()
    data class CreateFoodSuccessful(val food: Food) : Change()
    /**
     * Three of the creation errors name a specific nutrient check that failed, while
     * CreateFoodError carries no detail.
     */
    object CreateFoodSaturatedFatError : Change()
    object CreateFoodSugarGreaterThanCarbError : Change()
    object CreateFoodProteinGreaterThanCalorieError : Change()
    object CreateFoodError : Change()
    data class EditFoodSuccessful(val food: Food) : Change()
    data class NutritionValidationComplete(val nutritionValue: NutritionValue) : Change()
    /**
     * Carries the new serving count with its unit and display text, so the screen can update all
     * three from one change.
     */
    data class ServingSizeChangedComplete(val servingCount: Float,
                                          val portionUnit: String,
                                          val servingsText: String) : Change()

    /**
     * Carries the NutritionValue to show once the values are cleared.
     */
    data class ClearAllValues(val nutritionValue: NutritionValue) : Change()
}
