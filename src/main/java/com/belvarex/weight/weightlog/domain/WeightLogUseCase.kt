/*
 * Builds a weekly weight log from a list of weigh-ins and keeps a separate cache of log entries.
 * filterWeightEntries gives every entry a sinceStart relative to the last positive weight in the
 * input. It then walks the entries with a cursor calendar that starts on the user's weigh-in day
 * in the current week and steps back one week at a time. Entries are kept according to where they
 * fall against that cursor, and afterwards each kept entry gets its change and the final one has
 * it cleared. setCachedWeightLogs replaces the cache, and loadNextPageOfWeightLogs returns it.
 */
package com.belvarex.weight.weightlog.domain

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.manager.PersistentPreferencesManager
import com.belvarex.weight.common.data.WeightRepository
import com.belvarex.weight.common.service.model.CmxWeightItem
import timber.log.Timber
import timber.log.error
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class WeightLogUseCase(
    private val userManager: UserManager,
    private val weightRepository: WeightRepository,
    private val preferencesManager: PersistentPreferencesManager) {
    /**
     * Refilled in place by setCachedWeightLogs, and loadNextPageOfWeightLogs hands out this same
     * list instance.
     */
    private val cachedWeightLogs: ArrayList<CmxWeightItem> = arrayListOf()
    /**
     * Created on first use and shared by isTrackedOnSameWeek and getDayTempCalendar to parse
     * weighDate strings.
     */
    private val dateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    }

    fun filterWeightEntries(cmxWeightItems: List<CmxWeightItem>, endDate: Date): ArrayList<CmxWeightItem> {
        val filteredCmxWeightItems = ArrayList<CmxWeightItem>()

        // On a non-null List this only tests emptiness, and it returns before getStartWeight would
        // throw for lack of a positive weight.
        if (cmxWeightItems.isNullOrEmpty()) {
            return filteredCmxWeightItems
        }

        // isTrackedOnSameWeek overwrites this with each entry's parsed date, so after the first
        // check it holds the current entry's date, not the current time.
        val today: Calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault())
        val tempCalendar: Calendar = getExpectedCalendar()
        // Throws NoSuchElementException, uncaught here, when no entry has a weight above zero.
        val weightStart: Float = getStartWeight(cmxWeightItems)

        // The same item is checked again after the expected week moved back, so the index only advances on a decision
        var index = 0
        while (index < cmxWeightItems.size) {
            val cmxWeightItem = updateSinceStart(cmxWeightItems[index], weightStart)
            try {
                // Entries before the cursor, or with an unparseable date, fall to the else branch,
                // which moves the cursor back a week and checks the same entry again.
                when {
                    // Entry lies from zero to under seven whole days after the cursor, so it is
                    // kept and the cursor moves to the previous week's weigh-in day.
                    isTrackedOnSameWeek(today, cmxWeightItem, tempCalendar) -> {
                        filteredCmxWeightItems.add(cmxWeightItem)
                        index++
                        tempCalendar.add(Calendar.WEEK_OF_YEAR, -1)
                    }
                    // Entry is seven or more days after the cursor, because today now holds its
                    // date. It is kept only if it is not the first kept entry and the last kept
                    // entry falls on a different day of month, and the cursor stays where it is.
                    tempCalendar.before(today) -> {
                        if (filteredCmxWeightItems.isNotEmpty() && getDayTempCalendar(filteredCmxWeightItems) != today.get(
                                Calendar.DAY_OF_MONTH)
                        ) {
                            filteredCmxWeightItems.add(cmxWeightItem)
                        }
                        index++
                    }
                    else -> tempCalendar.add(Calendar.WEEK_OF_YEAR, -1)
                }
            } catch (e: ParseException) {
                // Only getDayTempCalendar can throw here, since isTrackedOnSameWeek swallows its
                // own parse failures.
                Timber.tagged("WeightLogUseCase").error(e) { "" }
            }
        }

        // Change is computed after filtering, so each value is relative to the next kept entry,
        // not the next input entry.
        return updateWeightLastItem(setChangeAttributeOnItems(filteredCmxWeightItems))
    }

    fun setCachedWeightLogs(logs: List<CmxWeightItem>) {
        this.cachedWeightLogs.clear()
        this.cachedWeightLogs.addAll(logs)
    }

    /**
     * Returns the whole cache regardless of firstItemIndex.
     */
    fun loadNextPageOfWeightLogs(firstItemIndex: Int): List<CmxWeightItem> {
        return this.cachedWeightLogs
    }

    /**
     * Sets change to the current weight minus the next entry with a non-zero weight after it.
     * index points at that candidate and does not advance after a change is set, so it can lag
     * behind i. The equality test then steps past the entry itself. For weights 80, 0, 79, entry 0
     * gets change 1, entry 1 is skipped, and entry 2 finds no successor.
     */
    private fun setChangeAttributeOnItems(filteredCmxWeightItems: ArrayList<CmxWeightItem>): ArrayList<CmxWeightItem> {
        var currentItem: CmxWeightItem
        var nextItem: CmxWeightItem?
        var index = 1
        for (i in filteredCmxWeightItems.indices) {
            currentItem = filteredCmxWeightItems[i]
            if (currentItem.weight == 0F) {
                // A zero weight never gets a change, and only at position 2 does it still advance
                // index.
                if (i != 2) {
                    continue
                }
            } else {
                nextItem = getNextItem(filteredCmxWeightItems, index)
                // Grouped as (non-null and zero weight) or equal to currentItem, using
                // CmxWeightItem's equals.
                while (nextItem != null && nextItem.weight == 0F || currentItem == nextItem) {
                    index++
                    nextItem = getNextItem(filteredCmxWeightItems, index)
                }

                if (nextItem != null && nextItem.weight != 0F) {
                    // add change weight to current weight log
                    filteredCmxWeightItems[i] =
                            currentItem.copy(change = currentItem.weight - nextItem.weight)
                    continue
                }
            }

            index++
        }
        return filteredCmxWeightItems
    }

    @Throws(NoSuchElementException::class)
    internal fun getStartWeight(cmxWeightItems: List<CmxWeightItem>): Float {
        // The last element in list order with a positive weight: weights 0, 82, 85, 0 give 85.
        return cmxWeightItems.findLast { it.weight > 0 }?.weight
                ?: throw NoSuchElementException("List contains no element matching the predicate.")
    }

    private fun isTrackedOnSameWeek(today: Calendar, cmxWeightItem: CmxWeightItem, tempCalendar: Calendar) =
            runCatching {
                val parse = dateFormat.parse(cmxWeightItem.weighDate)
                // This side effect on the caller's calendar is what the before() branch in
                // filterWeightEntries compares against.
                today.time = parse!!
                // The cursor keeps the current clock time while parsed dates sit at midnight. An
                // entry on the weigh-in day itself is therefore negative here, and it matches only
                // after the cursor moves back a week, where the difference is just under 7 days.
                val diff = today.timeInMillis - tempCalendar.timeInMillis
                // Whole days come from integer division: 6 days 23 hours gives 6, which is still
                // inside the week.
                when {
                    diff < 0 -> false
                    ((diff / 1000 / 60 / 60 / 24) < 7L) -> true
                    else -> false
                }
            }.getOrDefault(false)

    private fun updateSinceStart(cmxWeightItem: CmxWeightItem, weightStart: Float): CmxWeightItem {
        val sinceStart = cmxWeightItem.weight - weightStart
        return cmxWeightItem.copy(sinceStart = sinceStart)
    }

    private fun getDayTempCalendar(filteredList: List<CmxWeightItem>): Int {
        val last = filteredList[filteredList.lastIndex]
        val tempCalendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault())
        // Gives the day of month of the last kept entry, and a parse failure propagates as
        // ParseException.
        val parse = dateFormat.parse(last.weighDate)
        tempCalendar.time = parse!!
        return tempCalendar.get(Calendar.DAY_OF_MONTH)
    }

    private fun getExpectedCalendar(): Calendar {
        val tempCalendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault())
        // Without a user or weigh-in day the cursor stays at the current moment. Otherwise set()
        // picks that weekday within the current week as the default locale defines it.
        userManager.getUserBlocking()?.weighInDay?.let {
            tempCalendar.set(Calendar.DAY_OF_WEEK, it.dayOfWeek)
        }
        return tempCalendar
    }

    private fun getNextItem(list: ArrayList<CmxWeightItem>, index: Int) = if (index >= list.size) {
        null
    } else {
        list[index]
    }

    private fun updateWeightLastItem(list: ArrayList<CmxWeightItem>): ArrayList<CmxWeightItem> {
        // The last entry has no later entry to subtract, so its change is cleared. list.last()
        // needs at least one element.
        list[list.lastIndex] = list.last()
                .copy(change = null)
        return list
    }
}
