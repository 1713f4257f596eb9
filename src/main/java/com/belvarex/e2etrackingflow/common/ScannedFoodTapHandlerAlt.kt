/*
 * Decides what a tap on a scanned food does, from flow flags set once at construction.
 */
package com.belvarex.e2etrackingflow.common

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel

/** Routes a tapped scanned item depending on the active flow:
 *   - legacy add-ingredient → [onTapScannedFood]
 *   - BDS add-ingredient    → [onQuickAddIngredient], if set
 *   - otherwise             → [Action.Track] */
internal class ScannedFoodTapHandlerAlt(
    private val isLegacyAddIngredient: Boolean,
    private val onTapScannedFood: (FoodItemUiModel) -> Unit,
    private val isBdsAddIngredient: Boolean,
    private val onQuickAddIngredient: ((FoodItemUiModel) -> Unit)?,
    private val trackingViewModel: TrackingViewModel,
    private val isPlateIQFlow: Boolean,
) : (FoodItemUiModel) -> Unit {
    override fun invoke(item: FoodItemUiModel) {
        // The legacy flag is checked first, so when both add-ingredient flags are true the BDS
        // branch never runs.
        if (isLegacyAddIngredient) {
            onTapScannedFood(item)
        } else if (isBdsAddIngredient) {
            // A null onQuickAddIngredient means the tap is dropped and never reaches tracking.
            onQuickAddIngredient?.invoke(item)
        } else {
            // isPlateIQFlow is forwarded unchanged, after a literal true.
            trackingViewModel.dispatch(Action.Track(item, true, isPlateIQFlow))
        }
    }
}
