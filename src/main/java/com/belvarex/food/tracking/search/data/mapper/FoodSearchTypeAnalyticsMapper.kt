/*
 * Converts a nullable food source type to the analytics source-type value with the same constant
 * name, so a null input gives null.
 */
package com.belvarex.food.tracking.search.data.mapper

import com.belvarex.analytics.AnalyticsSession
import com.belvarex.food.common.FoodSourceType

internal object FoodSearchTypeAnalyticsMapper {
    operator fun invoke(type: FoodSourceType?): AnalyticsSession.Type.Search.Event.Action.FoodSourceType? =
        type?.let {
            AnalyticsSession.Type.Search.Event.Action.FoodSourceType.valueOf(it.name)
        }
}
