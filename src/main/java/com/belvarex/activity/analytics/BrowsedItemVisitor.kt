/*
 * Fills one held activity browsed-item record with type, id, one-based search position, search
 * term and an ISO-8601 timestamp of now. Every visit overwrites all five fields, and null inputs
 * become empty strings.
 */
package com.belvarex.activity.analytics

import com.belvarex.tracking.analytics.models.FoodSearchAnalytics
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

class BrowsedItemVisitor(val browsedItem: FoodSearchAnalytics.BrowsedItem.ActivityBrowsedItem = FoodSearchAnalytics.BrowsedItem.ActivityBrowsedItem()) {

    fun visit(searchAnalyticsHolder: ExerciseSearchDetailAnalytics, activityType: String?) {

        browsedItem.type = activityType ?: ""
        browsedItem.activityId = searchAnalyticsHolder.activityId ?: ""
        // Shifts the zero-based holder position to one-based, so index 0 is recorded as 1.
        browsedItem.searchPosition = searchAnalyticsHolder.searchPosition + 1
        browsedItem.searchTerm = searchAnalyticsHolder.searchTerm ?: ""
        browsedItem.timeStamp = ISODateTimeFormat.dateTime().print(DateTime.now())
    }

    fun visit(activityType: String?, activityId: String?) {

        browsedItem.type = activityType ?: ""
        browsedItem.activityId = activityId ?: ""
        // With no search context, position 1 and an empty term are recorded.
        browsedItem.searchPosition = 1
        browsedItem.searchTerm = ""
        browsedItem.timeStamp = ISODateTimeFormat.dateTime().print(DateTime.now())
    }
}
