/*
 * Disables the favorite menu by copying the current model, keeping its saved flag unchanged.
 */
package com.belvarex.food.details.food.presentation

import com.belvarex.food.details.common.FavMenuUiModel

internal object FavMenuReset : Function1<FavMenuUiModel, FavMenuUiModel> {
    override fun invoke(current: FavMenuUiModel) = current.copy(isEnabled = false)
}
