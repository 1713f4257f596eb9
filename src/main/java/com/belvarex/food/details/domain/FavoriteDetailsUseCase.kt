/*
 * Adds an item to favorites or removes it, depending on the item's current flag. Both paths go
 * through updateFavorite, which maps the details to a request and track info. Each path then calls
 * the repository with the current program plan and adjusts the saved-recipe counter.
 * toggleFavorite returns the new favorite entry id when adding and an empty string when removing.
 */
package com.belvarex.food.details.domain

import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.details.data.DetailsDataRepository
import com.belvarex.food.details.data.DetailsRequest
import com.belvarex.food.details.data.TrackInfo
import com.belvarex.food.favorites.data.SavedRecipeCountCache
import com.belvarex.myday.common.main.ProgramPlanUseCase

class FavoriteDetailsUseCase<T : TrackableItem>(
    private val repository: DetailsDataRepository<T>,
    private val programPlanUseCase: ProgramPlanUseCase,
    private val itemDetailsMapper: ItemDetailsMapper,
    private val savedRecipeCountCache: SavedRecipeCountCache
) {

    fun isFavorite(details: ItemDetails<T>): Boolean = details.item.isFavorite

    suspend fun toggleFavorite(details: ItemDetails<T>): String {
        // The direction comes from the flag on the passed item and is not checked against the
        // repository.
        return when (isFavorite(details)) {
            true  -> removeFavorite(details)
            false -> addFavorite(details)
        }
    }

    private suspend fun addFavorite(details: ItemDetails<T>): String {
        return updateFavorite(details) { request, info ->
            val planPlan = this.programPlanUseCase.programPlan()
            val favoriteId = this.repository.addFavorite(request, planPlan, info)
            // The counter changes only after addFavorite returns; if that call throws, the count
            // stays as it was.
            this.savedRecipeCountCache.recipeAdded()
            favoriteId
        }
    }

    private suspend fun removeFavorite(details: ItemDetails<T>): String {
        return updateFavorite(details) { request, info ->
            val planPlan = this.programPlanUseCase.programPlan()
            // The result of the removal is discarded, so the caller always gets an empty string
            // from this path.
            this.repository.removeFavorite(request, planPlan, info)
            this.savedRecipeCountCache.recipeRemoved()
            ""
        }
    }

    private suspend fun updateFavorite(details: ItemDetails<T>, func: suspend (DetailsRequest, TrackInfo) -> String): String {
        // toDetailsRequest requires the item's id, source type and version id, so a missing one
        // throws before any repository call.
        val request = this.itemDetailsMapper.toDetailsRequest(details)
        // Passing false selects the current tracker date, and the item's favorite entry id takes
        // priority over the details' entry id.
        return func(request, this.itemDetailsMapper.toTrackInfo(
                details,
                false,
                details.item.favoriteEntryId ?: details.entryId))
    }

}
