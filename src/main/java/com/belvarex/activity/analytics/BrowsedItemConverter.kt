/*
 * Builds an activity BrowsedItem for analytics. Null id, type and query become empty strings, and
 * the item is stamped with the current time.
 */
package com.belvarex.activity.analytics

import com.belvarex.tracking.analytics.models.BrowsedItem

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

class BrowsedItemConverter {

    /**
     * A zero-based searchPosition of 0 is recorded as 1.
     */
    fun create(activityType: String?, activityId: String?, searchQuery: String?, searchPosition: Int) =
        BrowsedItem.ActivityBrowsedItem(
            activityId ?: "",
        ).updateCommonProperties(activityType).copy(
            searchPosition = searchPosition + 1, // in analytics, positions are 1-based
            searchTerm = searchQuery ?: ""
        )

    /**
     * The timestamp is taken at call time in ISO date-time format with milliseconds and zone
     * offset.
     */
    private fun BrowsedItem.ActivityBrowsedItem.updateCommonProperties(activityType: String?) = this.copy(
        type = activityType ?: "",
        timeStamp = ISODateTimeFormat.dateTime().print(DateTime.now())
    )
}
