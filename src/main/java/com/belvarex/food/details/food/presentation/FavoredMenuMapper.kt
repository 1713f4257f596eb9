/*
 * Copies a favorite menu model with the saved flag taken from a details menu model, keeping its
 * enabled flag.
 */
package com.belvarex.food.details.food.presentation

import com.belvarex.food.details.common.DetailsMenuUiModel
import com.belvarex.food.details.common.FavMenuUiModel

internal class FavoredMenuMapper(private val menuModel: DetailsMenuUiModel) :
    Function1<FavMenuUiModel, FavMenuUiModel> {
    override fun invoke(current: FavMenuUiModel) =
        current.copy(isSaved = menuModel.isFavored)
}
