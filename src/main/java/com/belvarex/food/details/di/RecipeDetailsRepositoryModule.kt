/*
 * Builds the recipe variant of the details stack: a local source drawing three caches from the
 * foods manager and two count caches supplied directly, and the shared DetailsRepository typed to
 * Recipe. This module provides no analytics use case, unlike the food and meal modules.
 */
package com.belvarex.food.details.di

import com.belvarex.food.common.manager.ModelManagerFoods
import com.belvarex.food.common.manager.ModelManagerTracking
import com.belvarex.food.details.data.DetailsDataRepository
import com.belvarex.food.details.data.DetailsRepository
import com.belvarex.food.details.recipe.data.RecipeDetailsLocalSource
import com.belvarex.food.details.recipe.data.RecipeDetailsNetworkSource
import com.belvarex.food.favorites.data.MemberRecipeCountCache
import com.belvarex.food.favorites.data.SavedRecipeCountCache
import com.belvarex.food.recipes.model.Recipe

class RecipeDetailsRepositoryModule {

    /**
     * recipesManager is a ModelManagerFoods, the same type the other modules call foodsManager.
     */
    fun provideRecipeLocalSource(
            recipesManager: ModelManagerFoods,
            memberRecipeCountCache: MemberRecipeCountCache,
            savedRecipeCountCache: SavedRecipeCountCache
    ): RecipeDetailsLocalSource {
        // Order: recipe, favorites, member recipe items, then member and saved count caches, which
        // arrive as parameters instead of from the manager.
        return RecipeDetailsLocalSource(
                recipesManager.recipeCache,
                recipesManager.favoritesCache,
                recipesManager.memberRecipeItemListCache,
                memberRecipeCountCache,
                savedRecipeCountCache
        )
    }

    fun provideRecipeDetailsRepository(
        networkSource: RecipeDetailsNetworkSource,
        localSource: RecipeDetailsLocalSource,
        recipesManager: ModelManagerFoods,
        trackingManager: ModelManagerTracking
    ): DetailsDataRepository<Recipe> {
        // The manager given to the local source is also passed here.
        return DetailsRepository(networkSource, localSource, recipesManager, trackingManager)
    }
}
