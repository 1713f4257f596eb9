/*
 * Fills one held activity tracked-item record with an activity's type, id, one-based search
 * position, search term and the current time as an ISO-8601 string. Each visit overwrites every
 * field, so the record reflects only the last call.
 */
package com.belvarex.activity.analytics

import com.belvarex.tracking.analytics.models.FoodSearchAnalytics
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

class ActivityTrackedItemVisitor(val trackedItem: FoodSearchAnalytics.TrackedItem.ActivityTrackedItem = FoodSearchAnalytics.TrackedItem.ActivityTrackedItem()) {

    fun visit(searchAnalyticsHolder: ExerciseSearchDetailAnalytics, activityType: String?) {

        trackedItem.type = activityType ?: ""
        trackedItem.activityId = searchAnalyticsHolder.activityId
        // The holder's position is zero-based, so the first search result is recorded as 1.
        trackedItem.searchPosition = searchAnalyticsHolder.searchPosition + 1
        trackedItem.searchTerm = searchAnalyticsHolder.searchTerm ?: ""
        trackedItem.timeStamp = ISODateTimeFormat.dateTime().print(DateTime.now())
    }

    fun visit(activityType: String?, activityId: String?) {

        trackedItem.type = activityType ?: ""
        trackedItem.activityId = activityId ?: ""
        // Without a search, the item is recorded as the first result with an empty term.
        trackedItem.searchPosition = 1
        trackedItem.searchTerm = ""
        trackedItem.timeStamp = ISODateTimeFormat.dateTime().print(DateTime.now())
    }
}
