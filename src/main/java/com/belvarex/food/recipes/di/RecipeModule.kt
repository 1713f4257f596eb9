/*
 * Builds the recipe data graph by hand. It provides a cache for member recipe lists, the two
 * recipe-count caches, and a repository that receives them along with the recipe service, the food
 * search client and the program-plan use case. The repository is handed Dispatchers.IO as its
 * dispatcher and gets a new SearchFoodsFactory on every call.
 */
package com.belvarex.food.recipes.di

import android.text.format.DateUtils

import com.belvarex.food.common.SearchFoodsFactory
import com.belvarex.food.common.cache.Cache
import com.belvarex.food.common.cache.ServiceCache
import com.belvarex.food.common.model.ListResponse
import com.belvarex.food.favorites.data.MemberRecipeCountCache
import com.belvarex.food.favorites.data.SavedRecipeCountCache
import com.belvarex.food.foods.service.RecipeService
import com.belvarex.food.recipes.data.RecipeRepository
import com.belvarex.food.recipes.data.RecipeRepositoryImpl
import com.belvarex.food.recipes.model.Recipe
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.search.FoodSearchClient

import kotlinx.coroutines.Dispatchers

class RecipeModule {

    fun provideAllMemberRecipesCache(): Cache<ListResponse<Recipe>> {
        // The lifetime is DateUtils.MINUTE_IN_MILLIS * 5, which is 300,000 ms; ServiceCache
        // decides how the name and the 4 are used.
        return ServiceCache("memberRecipeItemListCache", DateUtils.MINUTE_IN_MILLIS * 5, 4)
    }

    fun provideRecipeRepository(
        programPlanUseCase: ProgramPlanUseCase,
        cacheAllMemberRecipes: Cache<ListResponse<Recipe>>,
        recipeService: RecipeService,
        foodSearchClient: FoodSearchClient,
        savedRecipeCountCache: SavedRecipeCountCache,
        memberRecipeCountCache: MemberRecipeCountCache
    ): RecipeRepository {
        // Each call builds a new repository, so repositories share caches only if the caller
        // passes the same cache instances.
        return RecipeRepositoryImpl(
            foodSearchClient = foodSearchClient,
            cacheAllMemberRecipes = cacheAllMemberRecipes,
            programPlanUseCase = programPlanUseCase,
            recipeService = recipeService,
            searchFoodsFactory = SearchFoodsFactory(),
            dispatcher = Dispatchers.IO,
            savedRecipeCountCache = savedRecipeCountCache,
            memberRecipeCountCache = memberRecipeCountCache
        )
    }

    fun provideSavedRecipeCountCache(): SavedRecipeCountCache {
        // Whether this returns a new or a shared instance is decided by the companion's invoke(),
        // and the member-count provider below works the same way.
        return SavedRecipeCountCache.invoke()
    }

    fun provideMemberRecipeCountCache(): MemberRecipeCountCache {
        return MemberRecipeCountCache.invoke()
    }
}
