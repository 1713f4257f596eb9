/*
 * Passes a meal straight to the repository's updateMeal and returns the meal it gives back.
 */
package com.belvarex.e2etrackingflow.domain.ingredients

import com.belvarex.e2etrackingflow.data.models.Meal

class AddMealIngredientUseCase constructor(private val repository: IngredientManagementRepository) {

    suspend fun updateMeal(meal: Meal): Meal = repository.updateMeal(meal)
}
