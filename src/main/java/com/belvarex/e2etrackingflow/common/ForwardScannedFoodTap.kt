/*
 * Wraps a food-item callback in a class that itself implements the (FoodItemUiModel) -> Unit
 * function type.
 */
package com.belvarex.e2etrackingflow.common

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

/** Forwards a tapped scanned food to [onTapScannedFood]. */
internal class ForwardScannedFoodTap(
    private val onTapScannedFood: (FoodItemUiModel) -> Unit,
) : (FoodItemUiModel) -> Unit {
    override fun invoke(scannedFood: FoodItemUiModel) {
        onTapScannedFood(scannedFood)
    }
}
