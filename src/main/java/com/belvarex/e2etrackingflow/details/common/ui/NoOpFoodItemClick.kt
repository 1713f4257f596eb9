/*
 * Food-item click callback that does nothing with the item it receives.
 */
package com.belvarex.e2etrackingflow.details.common.ui

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

internal class NoOpFoodItemClick : (FoodItemUiModel) -> Unit {
    override fun invoke(item: FoodItemUiModel) {}
}
