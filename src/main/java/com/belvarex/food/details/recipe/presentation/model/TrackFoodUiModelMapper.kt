/*
 * Converts a RecipeItemDetails domain object into a TrackFoodUiModel, copying the tracker dates,
 * active flag, delete-safety flag and ingredient type, and working out the tracking and deletion
 * flags.
 */
package com.belvarex.food.details.recipe.presentation.model

import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.isTrackedItem
import com.belvarex.food.details.recipe.domain.RecipeItemDetails

/**
 * Maps domain model to UI model
 */
class TrackFoodUiModelMapper {

    /**
     * A missing time of day becomes TimeOfDay.UNKNOWN. isDeletable holds when isTrackedItem() or
     * isMemberRecipe() is true, so any tracked item is also deletable.
     */
    operator fun invoke(data: RecipeItemDetails): TrackFoodUiModel = TrackFoodUiModel(
            timeOfDay = data.item.timeOfDay ?: TimeOfDay.UNKNOWN,
            date = data.trackerDate,
            minTrackingDate = data.minTrackingDate,
            isTracked = data.item.isTrackedItem(),
            isDeletable = data.item.isTrackedItem() || data.item.isMemberRecipe(),
            isActive = data.item.isActive,
            isSafeToDelete = data.isSafeToDelete,
            ingredientType = data.ingredientType
    )
}
