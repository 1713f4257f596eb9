/*
 * Converts item details into the request and track info that the repository takes.
 * toDetailsRequest requires the item's ids. toTrackInfo formats the date as year-month-day, turns
 * an empty portion id into null and falls back to a default time of day. The tracker date manager
 * is used only as a fallback date source.
 */
package com.belvarex.food.details.domain

import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.details.data.DetailsRequest
import com.belvarex.food.details.data.TrackInfo
import com.belvarex.foundation.manager.TrackerDateManager

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class ItemDetailsMapper(private val dateManager: TrackerDateManager) {
    /**
     * Joda formatters are immutable, so this one instance serves both date branches on every call.
     */
    private val dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")

    fun <T : TrackableItem> toDetailsRequest(details: ItemDetails<T>): DetailsRequest {
        return DetailsRequest(
            requireNotNull(details.item.id),
            requireNotNull(details.item.sourceType),
            requireNotNull(details.item.versionId))
    }

    fun <T : TrackableItem> toTrackInfo(
        details: ItemDetails<T>,
        useOriginalDate: Boolean = false,
        entryId: String? = details.entryId): TrackInfo {
        val trackedDate: String = getTrackedDate(details, useOriginalDate)
        // For example, a portion id of "" becomes null, while "p1" is kept.
        val portionId: String? = details.portionId.takeIf { it.isNotEmpty() }
        val portionSize = details.portionSize
        // A time of day set on the item wins over the default.
        val timeOfDay: TimeOfDay = details.item.timeOfDay ?: getDefaultTimeOfDay()

        return TrackInfo(trackedDate, portionId, portionSize, timeOfDay, entryId)
    }

    private fun <T : TrackableItem> getTrackedDate(details: ItemDetails<T>, useOriginalDate: Boolean): String {
        // The flag takes the date the item was tracked on when loaded, not the one chosen since; an
        // item loaded without one falls back to the tracker date. Both dates are formatted like
        // "2024-03-05".
        return if (useOriginalDate) {
            // DateTime.parse reads ISO text, so "2024-03-05T10:00:00" prints as "2024-03-05". Text
            // that is not ISO throws instead of falling back.
            details.originalTrackedDate.takeIf { it.isNotEmpty() }?.let { dateFormatter.print(DateTime.parse(it)) }
                ?: dateFormatter.print(dateManager.getTrackerDate().time)
        } else {
            // Without the flag, the date currently set on the details is used.
            dateFormatter.print(details.trackerDate.time) ?: dateFormatter.print(dateManager.getTrackerDate().time)
        }
    }
}
