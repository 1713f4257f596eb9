/*
 * Declares an injection component that hands out the recipe recommendations use case and injects
 * dependencies into the recommendations activity.
 */
package com.belvarex.food.browse.discoverrecipes.reciperecommendations.di

import com.belvarex.food.browse.discoverrecipes.reciperecommendations.domain.RecipeRecommendationsUseCase
import com.belvarex.food.browse.discoverrecipes.reciperecommendations.presentation.RecipeRecommendationsActivity

interface RecipeRecommendationsComponent {
    fun recipeRecommendationsUseCase(): RecipeRecommendationsUseCase
    fun inject(activity: RecipeRecommendationsActivity)
}
