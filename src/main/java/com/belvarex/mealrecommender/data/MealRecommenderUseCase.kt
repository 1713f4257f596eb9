/*
 * Turns ranker responses into shuffled recipes, chooses the carousel items and tracks whether the
 * feedback card may still be shown.
 */
package com.belvarex.mealrecommender.data

import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.whatsinyourfridge.model.RecipeRankerResponse
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.mealrecommender.ui.Recipe

internal class MealRecommenderUseCase(private val userPreferencesManager: UserPreferencesManager) {
    /**
     * Missing fields fall back to empty strings, zero points or WWRECIPE, and shuffling gives a
     * new order on each call.
     */
    fun getAllRecipes(recipeRankerResponse: RecipeRankerResponse): List<Recipe> {
        return recipeRankerResponse.recipes
            .map {
                Recipe(
                    id = it.id,
                    title = it.hydrated._displayName ?: "",
                    imageUrl = (it.hydrated.images?.LARGE?.url ?: ""),
                    points = it.hydrated.points ?: 0,
                    portionId = it.hydrated.portionId ?: "",
                    sourceType = it.hydrated.sourceType ?: FoodSourceType.WWRECIPE
                )
            }.shuffled()
    }

    /**
     * partition keeps the shuffled order within each group, so 4 recipes with images and 12
     * without give those 4 plus 6 of the others.
     */
    fun getCarouselRecipes(allRecipes: List<Recipe>): List<Recipe> {
        return allRecipes.partition { it.imageUrl.isNotBlank() }.let { (withImages, withoutImages) ->
            (withImages + withoutImages).take(10)
        }
    }

    /**
     * Needs more than ten recipes and a flag that defaults to true; setFeedbackCardShown sets that
     * flag to false.
     */
    fun shouldShowFeedbackCard(recipeCount: Int): Boolean {
        return recipeCount > 10 && userPreferencesManager.getBoolean("show_meal_recommender_feedback", true)
    }

    fun setFeedbackCardShown() {
        userPreferencesManager.putBoolean("show_meal_recommender_feedback", false)
    }
}
