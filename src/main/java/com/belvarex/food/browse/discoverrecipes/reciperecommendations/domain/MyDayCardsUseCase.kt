/*
 * Fetches recipe recommendations for a given number of remaining points from the repository. Any
 * exception is logged at error level under the class's simple name and then rethrown, so callers
 * still receive it.
 */
package com.belvarex.food.browse.discoverrecipes.reciperecommendations.domain

import android.util.Log
import com.belvarex.food.reciperecommendations.data.RecipeRecommendationsDataRepository
import com.belvarex.food.reciperecommendations.model.RecipeRecommendations
import timber.log.Timber

class MyDayCardsUseCase(private val recipeRecsRepo: RecipeRecommendationsDataRepository) {
    private val tag = MyDayCardsUseCase::class.java.simpleName

    suspend fun loadRecipeRecommendations(remainingPoints: Int): RecipeRecommendations? =
        try {
            recipeRecsRepo.getRecipeRecommendations(remainingPoints)
        } catch (e: Exception) {
            val tree = Timber.tagged(tag)
            // Logging is skipped when the tagged tree reports error priority as not loggable, and
            // the exception is rethrown either way.
            if (tree.isLoggable(Log.ERROR, null)) {
                tree.rawLog(Log.ERROR, null, e, "Failed to load recipe recommendations.")
            }
            throw e
        }
}
