/*
 * Re-enables the favorite menu and takes the saved flag from a ToggleFavoriteError result.
 */
package com.belvarex.food.details.food.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.belvarex.food.details.common.FavMenuUiModel

internal class FavoriteErrorMapper(
    private val state: Async<ToggleFavoriteError>
) : Function1<FavMenuUiModel, FavMenuUiModel> {
    /**
     * The cast throws unless state is a Success; a null addedFavorite keeps the current isSaved.
     */
    override fun invoke(current: FavMenuUiModel) = FavMenuUiModel(
        isEnabled = true,
        isSaved = (state as Success<ToggleFavoriteError>)()
            .addedFavorite ?: current.isSaved
    )
}
