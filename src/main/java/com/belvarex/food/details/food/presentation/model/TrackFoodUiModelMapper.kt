/*
 * Builds a TrackFoodUiModel from FoodItemDetails and uses UNKNOWN when the item has no time of
 * day.
 */
package com.belvarex.food.details.food.presentation.model

import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.isTrackedItem
import com.belvarex.food.details.food.domain.FoodItemDetails

class TrackFoodUiModelMapper {
    /**
     * An item counts as deletable when it is tracked, a member food or scanned. invoke has no
     * operator modifier, so callers must call it by name.
     */
    fun invoke(
        data: FoodItemDetails
    ) = TrackFoodUiModel(
        portion = data.portion,
        timeOfDay = data.item.timeOfDay ?: TimeOfDay.UNKNOWN,
        date = data.trackerDate,
        minTrackingDate = data.minTrackingDate,
        isTracked = data.item.isTrackedItem(),
        isDeletable = data.item.isTrackedItem() || data.item.isMemberFood() || data.item.isScanned,
        isActive = data.item.isActive,
        isSafeToDelete = data.isSafeToDelete(),
        ingredientType = data.ingredientType
    )
}
