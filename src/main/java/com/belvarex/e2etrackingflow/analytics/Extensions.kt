/*
 * Helpers that turn a food item into analytics values: a lowercase label for each FoodType, and a
 * base parameter map that the tracking events extend.
 */
package com.belvarex.e2etrackingflow.analytics

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.models.FoodType
import com.belvarex.food.common.model.TimeOfDay

fun FoodType.value(): String = when (this) {
    FoodType.Food -> "food"
    FoodType.Meal -> "meal"
    FoodType.Recipe -> "recipe"
    FoodType.Unknown -> "unknown"
}

/**
 * Builds the shared set of analytics params for a food item.
 */
fun FoodItemUiModel.getAnalyticsParams(timeOfDay: TimeOfDay?): Map<String, Any> {
    // A null id or sourceType becomes an empty string rather than being left out. The crowdsourced
    // flag is false when sourceType is null.
    var baseMap: Map<String, Any> = mapOf(
            "tracking_foodid" to (id ?: ""),
            "tracking_typeofitem" to (sourceType?.name ?: ""),
            "tracking_crowdsourced" to (sourceType?.isMemberType() == true)
    )
    // The time-of-day key is added only for a non-null timeOfDay, as its enum name in lowercase.
    timeOfDay?.let {
        baseMap = baseMap + ("tracking_timeofday" to it.name.lowercase())
    }
    return baseMap
}
