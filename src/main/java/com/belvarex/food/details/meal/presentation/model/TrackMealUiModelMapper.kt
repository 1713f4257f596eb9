/*
 * Maps item details to a TrackMealUiModel, combining the details' dates and ingredient type with
 * the meal's own tracking state.
 */
package com.belvarex.food.details.meal.presentation.model

import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.details.domain.ItemDetails
import com.belvarex.food.meals.model.Meal

class TrackMealUiModelMapper {
    operator fun invoke(data: ItemDetails<Meal>): TrackMealUiModel {
        val trackedDate = data.item.trackedDate
        // && binds before ||, so a member meal is deletable even when its tracked date is null or
        // empty.
        val deletable = trackedDate != null && trackedDate.isNotEmpty() || data.item.isMemberMeal()
        return TrackMealUiModel(
            (data.item.timeOfDay ?: TimeOfDay.UNKNOWN).idRes,
            data.trackerDate,
            data.minTrackingDate,
            data.item.isTracked,
            deletable,
            data.ingredientType
        )
    }
}
