/*
 * Supplies the discover-recipes screen with pages of featured albums from DiscoverRecipesService
 * and with recommendations from RecipeRecommendationsDataRepository. The tracker date, activation
 * date and program plan are read once, at construction, and then reused for every album request. A
 * new instance is therefore needed to pick up a changed date or user.
 */
package com.belvarex.food.browse.discoverrecipes.domain

import com.belvarex.food.browse.discoverrecipes.weeklyrecipescarousel.Recipes
import com.belvarex.food.common.toStringProgramPlan
import com.belvarex.food.common.util.UserDateUtil
import com.belvarex.food.reciperecommendations.data.RecipeRecommendationsDataRepository
import com.belvarex.food.reciperecommendations.model.RecipeRecommendations
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.foundation.model.search.CmxIndex
import com.belvarex.foundation_util.toLocalDateString

class DiscoverRecipesUseCase
constructor(
    private val discoverRecipesService: DiscoverRecipesService,
    private val recipeRecsRepo: RecipeRecommendationsDataRepository,
    userManager: UserManager,
    trackerDateManager: TrackerDateManager
) {

    private val calendarDate: String = trackerDateManager.getTrackerDate().toLocalDateString()
    // blockingGet holds the constructing thread until the user is available.
    private val activationDate: String = UserDateUtil.getActivationDate(userManager.getUser().blockingGet())
    // Falls back to MAX_POINTS_SIMPLE when there is no user or the user has no plan.
    private val programPlan: ProgramPlan =
        userManager.getUserBlocking()?.programPlan ?: ProgramPlan.MAX_POINTS_SIMPLE

    // Each call asks for up to 15 hits from the FOOD_S_FEAT index, starting at offset.
    suspend fun getAlbumV4(offset: Int, isGlp1: Boolean): List<Recipes> {
        return discoverRecipesService.getAllAlbumFeaturedV4(calendarDate,
            activationDate,
            programPlan.toStringProgramPlan(),
            offset,
            15,
            CmxIndex.FOOD_S_FEAT.toString(),
            isGlp1)
    }

    suspend fun loadRecipeRecommendations(remainingPoints: Int): RecipeRecommendations {
        val recipeRecommendations = recipeRecsRepo.getRecipeRecommendations(remainingPoints)

        // Throws NoSuchElementException only when both lists are null or empty; if either one has
        // entries, the result is returned unchanged.
        if (recipeRecommendations.recommendedRecipes.isNullOrEmpty() && recipeRecommendations.featuredRecipes?.hits.isNullOrEmpty()) {
            throw(NoSuchElementException())
        }
        return recipeRecommendations
    }

}
