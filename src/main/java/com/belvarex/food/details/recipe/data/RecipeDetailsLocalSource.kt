/*
 * Extends the generic details local source for recipes, keeping related caches in step with each
 * change. Each override runs the base operation first, then clears the recipe list and favorites
 * caches or adjusts the saved and member recipe counters. Because the extra step comes after the
 * super call, an exception from the base operation leaves those caches and counters untouched.
 */
package com.belvarex.food.details.recipe.data

import com.belvarex.food.common.cache.Cache
import com.belvarex.food.common.model.ListResponse
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.details.data.DetailsLocalSource
import com.belvarex.food.details.data.DetailsRequest
import com.belvarex.food.details.data.TrackInfo
import com.belvarex.food.favorites.data.MemberRecipeCountCache
import com.belvarex.food.favorites.data.SavedRecipeCountCache
import com.belvarex.food.recipes.model.Recipe
import com.belvarex.foundation.auth.user.model.ProgramPlan

class RecipeDetailsLocalSource(
    cache: Cache<Recipe>,
    private val favoritesCache: Cache<ListResponse<TrackedItem>>,
    private val memberRecipeItemListCache: Cache<ListResponse<Recipe>>,
    private val memberRecipeCountCache: MemberRecipeCountCache,
    private val savedRecipeCountCache: SavedRecipeCountCache
) : DetailsLocalSource<Recipe>(cache) {

    /**
     * Clears the whole member recipe list and favorites caches, not just entries for this request,
     * so those lists reload after any invalidation.
     */
    override suspend fun invalidateCache(detailsRequest: DetailsRequest, programPlan: ProgramPlan) {
        super.invalidateCache(detailsRequest, programPlan)
        memberRecipeItemListCache.clear()
        favoritesCache.clear()
    }

    /**
     * Raises the saved-recipe count only after the base favorite update returns. removeFavorite
     * below mirrors this with a decrement.
     */
    override suspend fun addFavorite(detailsRequest: DetailsRequest, programPlan: ProgramPlan, trackInfo: TrackInfo) {
        super.addFavorite(detailsRequest, programPlan, trackInfo)
        savedRecipeCountCache.recipeAdded()
    }

    override suspend fun removeFavorite(detailsRequest: DetailsRequest, programPlan: ProgramPlan, trackInfo: TrackInfo) {
        super.removeFavorite(detailsRequest, programPlan, trackInfo)
        savedRecipeCountCache.recipeRemoved()
    }

    /**
     * Deleting a member recipe lowers only the member recipe count. The saved-recipe count is not
     * touched here.
     */
    override suspend fun deleteMemberItem(detailsRequest: DetailsRequest, programPlan: ProgramPlan) {
        super.deleteMemberItem(detailsRequest, programPlan)
        memberRecipeCountCache.recipeRemoved()
    }
}
