/*
 * Reducer that seeds the favourite menu from the details menu model. The item is enabled, and
 * saved is taken from isFavored with the previous model ignored.
 */
package com.belvarex.food.details.recipe.presentation

import com.belvarex.food.details.common.DetailsMenuUiModel
import com.belvarex.food.details.common.FavMenuUiModel

private class SetFavoriteFromMenu(
    private val menuUiModel: DetailsMenuUiModel
) : (FavMenuUiModel) -> FavMenuUiModel {

    override fun invoke(prev: FavMenuUiModel): FavMenuUiModel {
        return FavMenuUiModel(isEnabled = true, isSaved = menuUiModel.isFavored)
    }
}
