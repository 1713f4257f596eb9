/*
 * A callback that takes a food item, ignores it and does nothing.
 */
package com.belvarex.e2etrackingflow.common

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

private object DetailsBottomSheetContentEmptyFoodAction3 : (FoodItemUiModel) -> Unit {
    override operator fun invoke(it: FoodItemUiModel) {}
}
