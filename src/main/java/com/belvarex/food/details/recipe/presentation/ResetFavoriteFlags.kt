/*
 * Disables the favourite menu item and keeps its saved flag by copying the previous model.
 */
package com.belvarex.food.details.recipe.presentation

import com.belvarex.food.details.common.FavMenuUiModel

private object ResetFavoriteFlags : (FavMenuUiModel) -> FavMenuUiModel {

    override fun invoke(prev: FavMenuUiModel): FavMenuUiModel {
        return prev.copy(isEnabled = false)
    }
}
