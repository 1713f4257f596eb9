/*
 * Converts a nullable meal-time value to the analytics meal-time type by matching the constant
 * name, so a null input gives null.
 */
package com.belvarex.food.tracking.search.data.mapper

import com.belvarex.analytics.AnalyticsSession
import com.belvarex.food.common.model.TimeOfDay

internal object FoodMealTimeAnalyticsMapper {
    operator fun invoke(type: TimeOfDay?): AnalyticsSession.Type.Search.Event.Action.MealTime? =
        type?.let {
            AnalyticsSession.Type.Search.Event.Action.MealTime.valueOf(it.name)
        }
}
