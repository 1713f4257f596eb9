/*
 * Fetches ranked recipes from the fridge service on the IO dispatcher, sending the user's program
 * plan as JSON along with fixed request limits.
 */
package com.belvarex.mealrecommender.data

import com.belvarex.food.whatsinyourfridge.model.RecipeRankerResponse
import com.belvarex.food.whatsinyourfridge.service.WhatsInYourFridgeService
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.manager.getGlobalProgramPlan
import com.belvarex.foundation.auth.user.model.ProgramPlan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MealRecommenderRepositoryImpl(
    private val whatsInYourFridgeService: WhatsInYourFridgeService,
    private val userPreferencesManager: UserPreferencesManager
) : MealRecommenderRepository {
    /**
     * Switches to Dispatchers.IO for the service call, so callers can suspend on it from any
     * dispatcher.
     */
    override suspend fun getRecipesRankerCoroutine(
        tags: List<String>, minPoints: Int, maxPoints: Int
    ): RecipeRankerResponse = withContext(Dispatchers.IO) {
        // When no global plan is stored, MAX_POINTS_SIMPLE is serialized instead. No recipes are
        // excluded and at most 50 are requested. For example, a maxPoints of 25 is sent as 18.
        whatsInYourFridgeService.getRecipesRankerCoroutine(
            programPlan = ProgramPlan.JsonFactory.toJson(userPreferencesManager.getGlobalProgramPlan() ?: ProgramPlan.MAX_POINTS_SIMPLE),
            filters = tags,
            minPoints = minPoints,
            // requested upper bound is capped at 18 points
            maxPoints = minOf(maxPoints, 18),
            exclude = emptyList(),
            recipeLimit = 50
        )
    }
}
