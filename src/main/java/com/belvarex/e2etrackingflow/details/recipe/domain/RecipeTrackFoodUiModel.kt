/*
 * Maps recipe details to the track-food display state. A missing time of day becomes UNKNOWN.
 */
package com.belvarex.e2etrackingflow.details.recipe.domain

import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.isTrackedItem

class RecipeTrackFoodUiModel {
    operator fun invoke(data: RecipeItemDetails): TrackFoodUiModel {
        // Arguments are positional, so their order must match TrackFoodUiModel's constructor. An
        // item counts as deletable when it is tracked or when isMemberRecipe holds.
        return TrackFoodUiModel(
            data.item.timeOfDay ?: TimeOfDay.UNKNOWN,
            data.trackerDate,
            data.minTrackingDate,
            data.item.isTrackedItem(),
            data.item.isTrackedItem() || data.item.isMemberRecipe(),
            data.item.isActive,
            data.isSafeToDelete,
            data.ingredientType,
        )
    }
}
