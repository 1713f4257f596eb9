/*
 * Tracks the chosen meal-time, dietary and sort filters in three repositories, and offers
 * membership checks, bulk replacement, clearing and an analytics string over them. sharedInstance
 * lazily creates one process-wide manager with default repositories, while the public constructor
 * lets callers pass in their own. instantiateFilters must run with a Context before any companion
 * filter item is read, because it builds them from string resources. getAnalyticsPayload reads
 * whatever the repositories hold at call time, so its output follows the last apply or reset
 * calls.
 */
package com.belvarex.food.browse.discoverrecipes.util

import android.content.Context
import com.belvarex.food.R
import com.belvarex.food.browse.discoverrecipes.data.DietaryFiltersRepository
import com.belvarex.food.browse.discoverrecipes.data.MealTimeFiltersRepository
import com.belvarex.food.browse.discoverrecipes.data.SortFiltersRepository
import com.belvarex.food.browse.model.AbstractFilterItem
import com.belvarex.food.browse.model.MealtimeFilterItem
import com.belvarex.food.browse.model.SortByFilterItem

class FiltersManager(
    private val dietaryFiltersRepository: DietaryFiltersRepository,
    private val mealTimeFiltersRepository: MealTimeFiltersRepository,
    private val sortFiltersRepository: SortFiltersRepository
) {

    companion object {
        // Assigned by instantiateFilters; reading one before that throws.
        lateinit var MORNING_FILTER: MealtimeFilterItem
        lateinit var MIDDAY_FILTER: MealtimeFilterItem
        lateinit var EVENING_FILTER: MealtimeFilterItem
        lateinit var ANYTIME_FILTER: MealtimeFilterItem

        lateinit var MORNING_FILTER_SEARCH: MealtimeFilterItem
        lateinit var MIDDAY_FILTER_SEARCH: MealtimeFilterItem
        lateinit var EVENING_FILTER_SEARCH: MealtimeFilterItem
        lateinit var ANYTIME_FILTER_SEARCH: MealtimeFilterItem

        lateinit var POINTS_FILTER: SortByFilterItem
        lateinit var PREP_TIME_FILTER: SortByFilterItem
        lateinit var POPULARITY_FILTER: SortByFilterItem

        /**
         * Backing field for sharedInstance; nothing in this class sets it back to null.
         */
        private var instance: FiltersManager? = null

        @JvmStatic
        val sharedInstance: FiltersManager
            get() {
                // Double-checked locking: the outer test skips the lock once a manager exists, and
                // the inner test stops two threads that both saw null from each building one.
                if (instance == null) {
                    synchronized(FiltersManager::class.java) {
                        if (instance == null) {
                            instance = FiltersManager()
                        }
                    }
                }
                // Not null here, because the block above assigns it whenever it was null.
                return instance!!
            }
    }

    /**
     * Only sharedInstance calls this, so the shared manager always gets freshly constructed
     * default repositories.
     */
    private constructor() : this(DietaryFiltersRepository(), MealTimeFiltersRepository(), SortFiltersRepository())

    /**
     * Every call rebuilds all eleven companion items from this Context's strings and reassigns
     * them, but objects already stored elsewhere keep the earlier instances. The sort items also
     * get a fixed string as a second argument.
     */
    fun instantiateFilters(context: Context) {
        MORNING_FILTER = MealtimeFilterItem(context.getString(R.string.breakfast))
        MIDDAY_FILTER = MealtimeFilterItem(context.getString(R.string.lunch))
        EVENING_FILTER = MealtimeFilterItem(context.getString(R.string.dinner))
        ANYTIME_FILTER = MealtimeFilterItem(context.getString(R.string.snacks))
        MORNING_FILTER_SEARCH = MealtimeFilterItem(context.getString(R.string.search_filter_breakfast))
        MIDDAY_FILTER_SEARCH = MealtimeFilterItem(context.getString(R.string.search_filter_lunch))
        EVENING_FILTER_SEARCH = MealtimeFilterItem(context.getString(R.string.search_filter_dinner))
        ANYTIME_FILTER_SEARCH = MealtimeFilterItem(context.getString(R.string.search_filter_snacks))

        POINTS_FILTER = SortByFilterItem(context.getString(R.string.points_value), "PU_")
        PREP_TIME_FILTER = SortByFilterItem(context.getString(R.string.browse_prep_time), "PREP_")
        POPULARITY_FILTER = SortByFilterItem(context.getString(R.string.popularity), "POP_")
    }

    /**
     * Membership depends on the repository's contains check, so it relies on how filter items
     * compare.
     */
    fun containsMealtimeFilter(item: AbstractFilterItem) = mealTimeFiltersRepository.contains(item)

    fun containsDietaryFilter(item: AbstractFilterItem) = dietaryFiltersRepository.contains(item)

    fun containsSortFilter(item: AbstractFilterItem) = sortFiltersRepository.contains(item)

    /**
     * Hands the whole list to the meal-time repository's replaceAll; the dietary and sort versions
     * below do the same for their own repositories.
     */
    fun applyMealtimeFilters(items: List<AbstractFilterItem>) = mealTimeFiltersRepository.replaceAll(items)

    fun applyDietaryFilters(items: List<AbstractFilterItem>) = dietaryFiltersRepository.replaceAll(items)

    fun applySortFilters(items: List<AbstractFilterItem>) = sortFiltersRepository.replaceAll(items)

    /** The applied filters' payloads ("name:key"), meal times, then sorting, then dietary, comma separated. */
    fun getAnalyticsPayload(): String =
        (mealTimeFiltersRepository.filters + sortFiltersRepository.filters + dietaryFiltersRepository.filters)
            .joinToString(",") { it.filterPayload }

    /**
     * Clears each repository; if they then hold no filters, getAnalyticsPayload returns an empty
     * string, since joinToString gives that for an empty list.
     */
    fun resetAllFilters() {
        dietaryFiltersRepository.clear()
        mealTimeFiltersRepository.clear()
        sortFiltersRepository.clear()
    }
}
