/*
 * Re-enables the favorite menu with the saved flag from a ToggledFavorite result, ignoring the
 * current model.
 */
package com.belvarex.food.details.food.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.belvarex.food.details.common.FavMenuUiModel

internal class ToggledFavoriteMapper(
    private val state: Async<ToggledFavorite>
) : Function1<FavMenuUiModel, FavMenuUiModel> {
    /**
     * Throws ClassCastException unless state is a Success.
     */
    override fun invoke(current: FavMenuUiModel) = FavMenuUiModel(
        isEnabled = true,
        isSaved = (state as Success<ToggledFavorite>)().addedFavorite
    )
}
