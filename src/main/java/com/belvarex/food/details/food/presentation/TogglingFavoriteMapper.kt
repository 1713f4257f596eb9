/*
 * Disables the favorite menu and sets its saved flag from a TogglingFavorite result, ignoring the
 * current model.
 */
package com.belvarex.food.details.food.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.belvarex.food.details.common.FavMenuUiModel

internal class TogglingFavoriteMapper(
    private val state: Async<TogglingFavorite>
) : Function1<FavMenuUiModel, FavMenuUiModel> {
    /**
     * state must be a Success; any other Async value makes the cast throw.
     */
    override fun invoke(current: FavMenuUiModel) = FavMenuUiModel(
        isEnabled = false,
        isSaved = (state as Success<TogglingFavorite>)().addingFavorite
    )
}
