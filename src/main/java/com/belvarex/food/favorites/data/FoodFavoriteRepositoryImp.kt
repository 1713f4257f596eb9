/*
 * Implements the repository by passing add and remove requests straight to FoodFavoriteService,
 * and by mapping favAdded and favRemoved onto the saved-recipe counter. Neither network method
 * touches the count, so callers must call favAdded or favRemoved themselves to keep the count in
 * step.
 */
package com.belvarex.food.favorites.data

import com.belvarex.food.common.requests.FavoriteFoodRequest
import com.belvarex.food.favorites.data.model.FavoriteSuccessResponse

class FoodFavoriteRepositoryImp(private val foodFavoriteService: FoodFavoriteService, private val savedRecipeCountCache: SavedRecipeCountCache) : FoodFavoriteRepository {

    override suspend fun addToFavorite(request: FavoriteFoodRequest): FavoriteSuccessResponse {
        return foodFavoriteService.addFavorite(request)
    }

    override suspend fun removeFromFavorite(id: String, sourceType: String, favoriteEntryId: String) {
        foodFavoriteService.deleteFavorite(id, sourceType, favoriteEntryId);
    }

    override fun favAdded() = savedRecipeCountCache.recipeAdded()
    override fun favRemoved() = savedRecipeCountCache.recipeRemoved()

}
