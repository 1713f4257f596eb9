/*
 * Visitor that builds a FoodSearchAnalytics browsed item from visited items.
 */
package com.belvarex.food.analytics.visitor

import com.belvarex.tracking.analytics.models.FoodSearchAnalytics

interface BrowsedFoodAnalyticsVisitor : Visitor {
    val browsedItem: FoodSearchAnalytics.BrowsedItem
}
