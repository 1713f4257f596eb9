/*
 * Visitor that builds a FoodSearchAnalytics tracked item from visited items.
 */
package com.belvarex.food.analytics.visitor

import com.belvarex.tracking.analytics.models.FoodSearchAnalytics

interface TrackedFoodAnalyticsVisitor : Visitor {
    val trackedItem: FoodSearchAnalytics.TrackedItem
}
