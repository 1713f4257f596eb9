/*
 * Coordinates tracking, editing and deleting one detail item through the repository while keeping
 * the shared tracker date in step. Tracking writes the entry, then may store the item's tracked
 * date as the global tracker date, and returns that global date formatted as yyyy-MM-dd. An edit
 * keeps the entry in place when its date is unchanged; otherwise it deletes the entry and tracks
 * it again. A delete removes the tracked entry when the item has a date, and otherwise removes the
 * member's own item.
 */
package com.belvarex.food.details.domain

import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.details.data.DetailsDataRepository
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.myday.common.main.ProgramPlanUseCase

import java.util.Calendar
import java.util.Date

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class TrackDetailsUseCase<in T : TrackableItem>(
    private val repository: DetailsDataRepository<T>,
    private val dateManager: TrackerDateManager,
    private val itemDetailsMapper: ItemDetailsMapper,
    private val programPlanUseCase: ProgramPlanUseCase
) {

    /**
     * Both returned date strings come from this pattern.
     */
    private val dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")

    suspend fun track(details: ItemDetails<T>) = internalTrack(details, true)

    suspend fun update(details: ItemDetails<T>): String {
        // An unchanged date means the entry can be edited in place, and the item's own date is
        // returned instead of the global tracker date.
        return if (details.originalTrackedDate == details.item.trackedDate) {
            repository.update(itemDetailsMapper.toTrackInfo(details), details.item)
            details.item.trackedDate.orEmpty()
        } else {
            // The dates differ here, so delete targets the entry under its original date.
            // Re-tracking then passes false, so moving an entry never changes the global tracker
            // date.
            delete(details)
            internalTrack(details, false)
        }
    }

    suspend fun delete(details: ItemDetails<T>) {
        if (details.item.trackedDate != null) {
            // useOriginalDate is true only when the date was edited, so the removal hits the entry
            // where it is stored rather than where it would move.
            repository.delete(
                itemDetailsMapper.toTrackInfo(
                    details,
                    useOriginalDate = details.originalTrackedDate != details.item.trackedDate
                ),
                details.item
            )
        } else {
            // With no tracked date there is no logged entry, so the member's item itself is
            // removed under the current program plan.
            deleteMemberItem(details)
        }
    }

    suspend fun deleteMemberItem(details: ItemDetails<T>) {
        repository.deleteMemberItem(itemDetailsMapper.toDetailsRequest(details), programPlanUseCase.programPlan())
    }

    private suspend fun internalTrack(details: ItemDetails<T>, updateGlobalDate: Boolean): String {
        repository.track(itemDetailsMapper.toTrackInfo(details), details.item)

        // The date is parsed as ISO text by DateTime.parse. Only track passes true, and an item
        // without a date leaves the stored tracker date as it was.
        details.item.trackedDate?.let { date -> if (updateGlobalDate) dateManager.putTrackerDate(DateTime.parse(date).toDate()) }
        // This returns the global tracker date, not the item's own date, so after update's
        // re-track it is whatever date was stored before.
        return dateFormatter.print(dateManager.getTrackerDate().time)
    }

    fun getFormattedDate(year: Int, month: Int, day: Int): Pair<Date, String> {
        val calendar = Calendar.getInstance()
        // Calendar months are zero-based, so month 0 prints as "01". The time of day stays at the
        // current clock time.
        calendar.set(year, month, day)
        val date = dateFormatter.print(calendar.timeInMillis)
        return calendar.time to date
    }
}
