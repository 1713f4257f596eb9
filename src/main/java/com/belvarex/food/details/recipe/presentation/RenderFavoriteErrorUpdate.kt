/*
 * Reducer for a failed favourite toggle. It re-enables the item and takes saved from the error's
 * addedFavorite, keeping the previous flag when that is null.
 */
package com.belvarex.food.details.recipe.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.belvarex.food.details.common.FavMenuUiModel

private class RenderFavoriteErrorUpdate(
    private val state: Async<ToggleFavoriteError>
) : (FavMenuUiModel) -> FavMenuUiModel {

    override fun invoke(prev: FavMenuUiModel): FavMenuUiModel {
        // Only a Success state is accepted, and any other Async state fails the cast.
        val addedFavorite = (state as Success<ToggleFavoriteError>).invoke().addedFavorite
        return FavMenuUiModel(isEnabled = true, isSaved = addedFavorite ?: prev.isSaved)
    }
}
