/*
 * Saves meals and recipes by turning each model into a builder request and sending it through the
 * matching service, returning the model the service gives back.
 */
package com.belvarex.e2etrackingflow.data

import com.belvarex.e2etrackingflow.data.models.Meal
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.data.models.requests.BuilderRequestFactory
import com.belvarex.e2etrackingflow.data.models.requests.MealBuilderRequest
import com.belvarex.e2etrackingflow.data.models.requests.RecipeBuilderRequest
import com.belvarex.e2etrackingflow.domain.ingredients.IngredientManagementRepository

class IngredientManagementRepositoryImpl(
    private val mealService: MealService,
    private val recipeService: RecipeService,
) : IngredientManagementRepository {

    override suspend fun updateMeal(meal: Meal): Meal {
        val request: MealBuilderRequest = BuilderRequestFactory().createMealBuilderRequest(meal, meal.items)
        // When isWWMeal() is true the meal is posted as a new member meal rather than updated in
        // place; otherwise it is PUT under its id, with an empty string used when the id is null.
        return if (meal.isWWMeal()) {
            mealService.createMemberMeal(request)
        } else {
            mealService.updateMemberMeal(meal.id ?: "", request)
        }
    }

    override suspend fun createRecipe(recipe: Recipe): Recipe {
        val request: RecipeBuilderRequest =
            BuilderRequestFactory().createRecipeBuilderRequest(recipe, recipe.ingredients)
        return recipeService.createMemberRecipe(request)
    }
}
