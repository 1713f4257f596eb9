/*
 * Builds the WeightItemUi for a weight entry from the history between the epoch date and today. It
 * decides whether the entry updates a same-date record or posts a new one, and attaches the
 * previous and first entries that later changes are subtracted from. The code treats history as
 * newest first, and empty history yields a default POST item.
 */
package com.belvarex.weight.weightreflection.domain

import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.networking.Region
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.graph.domain.utils.WeightCalendarUtil
import com.belvarex.weight.weightreflection.common.WeightAction
import com.belvarex.weight.weightreflection.data.WeightReflectionRepository
import com.belvarex.weight.weightreflection.presentation.WeightItemUi

import io.reactivex.Single

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import org.joda.time.LocalDate

class GetPreviousWeightEntryUseCaseImpl(
    region: Region,
    private val trackerDateManager: TrackerDateManager,
    private val repository: WeightReflectionRepository,
    private val weightCalendarUtil: WeightCalendarUtil
) : GetPreviousWeightEntryUseCase {

    /**
     * Lower bound of the history query, formatted once at construction with the same formatter as
     * the other date strings.
     */
    private val startDateString: String = LocalDate.parse("1970-01-01").toDate().let {
        Calendar.getInstance(TimeZone.getDefault(), region.locale).apply { time = it }.let {
            weightCalendarUtil.getFormattedDate(it.time)
        }
    }

    override fun getPreviousWeightEntry(
        cmxWeightItem: CmxWeightItem?,
        useTrackerDate: Boolean
    ): Single<WeightItemUi> {
        val todayDateString = weightCalendarUtil.getFormattedDate(getCurrentDate(useTrackerDate))
        // A null item or date targets today, tracker-adjusted; matching below is plain string
        // equality, so both strings must share one format.
        val weightDateString = cmxWeightItem?.weighDate ?: todayDateString
        // The filter turns empty history into an empty stream, so defaultIfEmpty supplies the
        // first-weigh-in item, which is built on every call even when unused.
        return repository
            .getLatestWeightEntry(startDateString, todayDateString) // Get weight history
            .filter { it.isNotEmpty() }
            .map { weightItems ->
                val existingWeightItem = weightItems.firstOrNull {
                    it.weighDate == weightDateString
                } // We found a weight item with the specified date
                when {
                    // A same-date record means UPDATE, otherwise POST; isLastItem is true only
                    // when history holds exactly one entry.
                    existingWeightItem != null ->
                        getExistingWeightItemUi(weightDateString, cmxWeightItem, weightItems, existingWeightItem)
                    else ->
                        getNewWeightItemUi(weightDateString, cmxWeightItem, weightItems)
                }.copy(isLastItem = weightItems.size == 1)
            }
            .defaultIfEmpty(
                getDefaultWeightItemUi(cmxWeightItem, todayDateString) // No history, so this must be first weigh in
            )
            .toSingle()
    }

    /**
     * Keeps the stored record but swaps in the new weight, 0 when absent. With history [Mar 3, Mar
     * 2, Mar 1], target Mar 2 gives previous Mar 1 and first Mar 1, while target Mar 1 gives
     * previous null and first Mar 2.
     */
    private fun getExistingWeightItemUi(
        weightDateString: String,
        cmxWeightItem: CmxWeightItem?,
        weightItems: List<CmxWeightItem>,
        selectedWeightEntry: CmxWeightItem
    ): WeightItemUi =
        WeightItemUi(
            cmxWeightItem = selectedWeightEntry.copy(
                weight = cmxWeightItem?.weight ?: 0f
            ),
            action = WeightAction.UPDATE,
            previousCmxWeightItem = weightItems.getOrNull(weightItems.indexOf(selectedWeightEntry) + 1),
            firstCmxWeightItem = weightItems.lastOrNull {
                it.weighDate != weightDateString
            }
        )

    /**
     * Previous is the first entry dated before the target; if none qualifies or dates fail to
     * parse, it falls back to the last element, also used as first.
     */
    private fun getNewWeightItemUi(
        weightDateString: String,
        cmxWeightItem: CmxWeightItem?,
        weightItems: List<CmxWeightItem>
    ): WeightItemUi =
        WeightItemUi(
            cmxWeightItem = CmxWeightItem().copy(
                weighDate = weightDateString,
                weight = cmxWeightItem?.weight ?: 0f
            ),
            action = WeightAction.POST,
            previousCmxWeightItem = weightItems.firstOrNull {
                val weighDate = weightCalendarUtil.convertFromSimpleApiDateStr(it.weighDate)
                val otherDate = weightCalendarUtil.convertFromSimpleApiDateStr(weightDateString)
                weighDate != null && otherDate != null && weighDate < otherDate
            } ?: weightItems.lastOrNull(),
            firstCmxWeightItem = weightItems.lastOrNull()
        )

    private fun getDefaultWeightItemUi(
        cmxWeightItem: CmxWeightItem?,
        todayDateString: String
    ): WeightItemUi =
        WeightItemUi(
            cmxWeightItem = CmxWeightItem().copy(
                weighDate = cmxWeightItem?.weighDate ?: todayDateString,
                weight = cmxWeightItem?.weight ?: 0f
            ),
            action = WeightAction.POST
        )

    /**
     * currentDate is midnight today, so a tracker date wins only when it is before today:
     * yesterday at 3 pm is used, today at 10 am is not.
     */
    private fun getCurrentDate(useTrackerDate: Boolean): Date {
        val currentDate = LocalDate.now().toDate()
        // If currentDate is < TrackerDate than use currentDate
        var effectiveDate = currentDate
        if (useTrackerDate) {
            val trackerDate = trackerDateManager.getTrackerDate()
            if (trackerDate.time < currentDate.time) {
                effectiveDate = trackerDate
            }
        }
        return effectiveDate
    }
}
