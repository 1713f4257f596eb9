/*
 * Declares the suspending data contract that both ingredient use cases call, one method to update
 * a meal and one to create a recipe.
 */
package com.belvarex.e2etrackingflow.domain.ingredients

import com.belvarex.e2etrackingflow.data.models.Meal
import com.belvarex.e2etrackingflow.data.models.Recipe

interface IngredientManagementRepository {

    suspend fun updateMeal(meal: Meal): Meal

    suspend fun createRecipe(recipe: Recipe): Recipe
}
