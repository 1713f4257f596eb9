/*
 * Reducer for a completed favourite toggle. It re-enables the item and sets saved to the result's
 * addedFavorite, regardless of the previous model.
 */
package com.belvarex.food.details.recipe.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.belvarex.food.details.common.FavMenuUiModel

private class RenderToggledFavoriteUpdate(
    private val state: Async<ToggledFavorite>
) : (FavMenuUiModel) -> FavMenuUiModel {

    override fun invoke(prev: FavMenuUiModel): FavMenuUiModel {
        // Only a Success state is accepted, and other states fail the cast.
        val addedFavorite = (state as Success<ToggledFavorite>).invoke().addedFavorite
        return FavMenuUiModel(isEnabled = true, isSaved = addedFavorite)
    }
}
