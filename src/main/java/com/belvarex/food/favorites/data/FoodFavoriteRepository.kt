/*
 * Declares the favorite-food operations: two suspending calls that add or remove a favorite, and
 * two plain calls, favAdded and favRemoved, that signal a change.
 */
package com.belvarex.food.favorites.data

import com.belvarex.food.common.requests.FavoriteFoodRequest
import com.belvarex.food.favorites.data.model.FavoriteSuccessResponse

interface FoodFavoriteRepository {

    suspend fun addToFavorite(request: FavoriteFoodRequest): FavoriteSuccessResponse

    suspend fun removeFromFavorite(id: String, sourceType: String, favoriteEntryId: String)
    fun favAdded()
    fun favRemoved()

}
