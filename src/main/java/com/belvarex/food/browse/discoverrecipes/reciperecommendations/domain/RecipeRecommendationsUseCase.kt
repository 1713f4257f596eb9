/*
 * Turns the day's remaining points into a list of recommended recipe foods. It requests the day
 * summary with forceNetwork set and reads dailyPointsRemaining from it. It passes those points to
 * MyDayCardsUseCase, runs the result through the weekly recipes mapper, and keeps each card's
 * searchFood in card order.
 */
package com.belvarex.food.browse.discoverrecipes.reciperecommendations.domain

import com.belvarex.food.mydaysummary.presentation.mapper.RecipeRecsWeeklyRecipesModelMapper
import com.belvarex.food.recipes.model.WeeklyRecipeCard
import com.belvarex.myday.summary.MyDaySummaryUseCase
import com.belvarex.search.model.SearchFood

class RecipeRecommendationsUseCase(
    private val myDaySummaryUseCase: MyDaySummaryUseCase,
    private val myDayCardsUseCase: MyDayCardsUseCase
) {

    suspend fun getLatestWeeklyRecipesModel(): List<SearchFood> {
        val summary = myDaySummaryUseCase.getMyDaySummary(
            forceNetwork = true, pullToRefresh = false
        )
        val remainingPoints = summary.pointsDetails.dailyPointsRemaining
        // A null recommendation result returns an empty list before the mapper runs, and
        // exceptions thrown by the loader propagate to the caller.
        val weeklyRecipesModel =
            RecipeRecsWeeklyRecipesModelMapper.invoke(
                null,
                myDayCardsUseCase.loadRecipeRecommendations(
                    remainingPoints
                ) ?: return emptyList()
            )
        return weeklyRecipesModel.recipeList.toSearchFoods()
    }

    private fun List<WeeklyRecipeCard>.toSearchFoods() = map { it.searchFood }
}
