/*
 * Acts as a function that copies a favorites menu model, setting its saved flag from the details
 * model's favored state.
 */
package com.belvarex.food.details.recipe.presentation

import com.belvarex.food.details.common.DetailsMenuUiModel
import com.belvarex.food.details.common.FavMenuUiModel

internal class FavMenuFavoredUpdater(private val model: DetailsMenuUiModel) :
    (FavMenuUiModel) -> FavMenuUiModel {
    override fun invoke(it: FavMenuUiModel) = it.copy(
        isSaved = model.isFavored
    )
}
