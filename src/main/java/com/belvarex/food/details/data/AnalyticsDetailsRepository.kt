/*
 * Reports a favorite or unfavorite action to analytics, deriving the action name and parameters
 * from the favorite state and trackable type, under the "cta" category.
 */
package com.belvarex.food.details.data

import com.belvarex.analytics.Analytics
import com.belvarex.food.analytics.utils.FoodAnalyticsUtil

class AnalyticsDetailsRepository(private val analytics: Analytics) {

    fun trackFavoriteAction(isFavorite: Boolean, trackableType: Int)  {
        // The label is sent empty, and the parameter map is copied into a mutable map.
        FoodAnalyticsUtil.trackAction(analytics = analytics,
                action = FoodAnalyticsUtil.getAnalyticsVariable(isFavorite, FoodAnalyticsUtil.getFavoriteAction(trackableType)),
                label = "",
                category = "cta",
                params = FoodAnalyticsUtil.getTrackableFavorite(trackableType, isFavorite).toMutableMap())
    }

}
