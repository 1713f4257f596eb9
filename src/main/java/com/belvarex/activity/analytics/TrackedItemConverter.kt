/*
 * Builds an activity TrackedItem for analytics in the same way as the browsed-item converter. Null
 * fields become empty strings, and the item is stamped with the current ISO time.
 */
package com.belvarex.activity.analytics

import com.belvarex.tracking.analytics.models.TrackedItem

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

class TrackedItemConverter {

    /**
     * searchPosition is shifted by one, so index 0 is recorded as 1.
     */
    fun create(activityType: String?, activityId: String?, searchQuery: String?, searchPosition: Int) =
        TrackedItem.ActivityTrackedItem(
            activityId ?: "",
        ).updateCommonProperties(activityType).copy(
            searchPosition = searchPosition + 1,
            searchTerm = searchQuery ?: ""
        )

    /**
     * The type and timestamp are set here. The timestamp uses the clock at the moment create runs.
     */
    private fun TrackedItem.ActivityTrackedItem.updateCommonProperties(activityType: String?) =
        this.copy(
            type = activityType ?: "",
            timeStamp = ISODateTimeFormat.dateTime().print(DateTime.now())
        )
}
