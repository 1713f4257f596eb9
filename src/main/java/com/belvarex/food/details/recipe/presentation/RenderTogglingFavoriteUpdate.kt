/*
 * Reducer for a toggle in progress. It disables the item and shows the saved state being requested
 * until a result or error arrives.
 */
package com.belvarex.food.details.recipe.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.belvarex.food.details.common.FavMenuUiModel

private class RenderTogglingFavoriteUpdate(
    private val state: Async<TogglingFavorite>
) : (FavMenuUiModel) -> FavMenuUiModel {

    override fun invoke(prev: FavMenuUiModel): FavMenuUiModel {
        // Only a Success state is accepted, and other states fail the cast.
        val addingFavorite = (state as Success<TogglingFavorite>).invoke().addingFavorite
        return FavMenuUiModel(isEnabled = false, isSaved = addingFavorite)
    }
}
