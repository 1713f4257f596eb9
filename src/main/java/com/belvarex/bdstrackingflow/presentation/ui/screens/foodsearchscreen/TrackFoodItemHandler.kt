/*
 * A callback that wraps a food item in Action.Track, tagged with the PlateIQ flag fixed at
 * construction, and dispatches it to the view model. Nothing is returned or awaited.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel

internal class TrackFoodItemHandler(
    private val viewModel: TrackingViewModel,
    private val isPlateIQFlow: Boolean
) : Function1<FoodItemUiModel, Unit> {
    override fun invoke(item: FoodItemUiModel) {
        viewModel.dispatch(
            Action.Track(
                foodItem = item,
                isPlateIQFlow = isPlateIQFlow
            )
        )
    }
}
