/*
 * Wraps a food-item click so that analytics records the tap before the supplied click action runs
 * with the same item.
 */
package com.belvarex.e2etrackingflow.details.common.ui

import com.belvarex.analytics.Analytics
import com.belvarex.e2etrackingflow.analytics.IngredientsAnalytics
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

internal class FoodItemClickHandler(
    private val analytics: Analytics,
    private val onItemClicked: (FoodItemUiModel) -> Unit,
) : (FoodItemUiModel) -> Unit {
    override fun invoke(item: FoodItemUiModel) {
        // The id and source type are sent as their toString() text, so the event carries whatever
        // strings those types produce.
        IngredientsAnalytics.trackOnFoodItemTapped(
            analytics,
            item.id.toString(),
            item.sourceType.toString(),
        )
        onItemClicked(item)
    }
}
