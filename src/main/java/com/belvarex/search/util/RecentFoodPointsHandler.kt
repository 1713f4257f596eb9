/*
 * Turns a tracked item into point text: meal points for meals, plain points otherwise, and an
 * empty string when it has validation issues or points is null.
 */
package com.belvarex.search.util

import com.belvarex.food.common.model.TrackedItem

class RecentFoodPointsHandler {
    fun invoke(item: TrackedItem): String {
        return if(!item.hasAnyValidationIssues && item.points != null){
            if (item.isMeal()) {
                item.mealPoints.toString()
            } else {
                item.points.toString()
            }
        } else {
            ""
        }
    }
}
