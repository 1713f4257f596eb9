/*
 * Keeps water logs in a date-keyed cache capped at 16 entries, and updateLog writes only to that
 * cache.
 */
package com.belvarex.glp1.nutrition.net

import com.belvarex.foundation_data.Water
import com.belvarex.functional.SuspendLruCache
import com.belvarex.glp1.nutrition.log.MealLog
import com.belvarex.networking.Region
import kotlinx.datetime.LocalDate

class WaterRepository(
    private val waterTrackerService: WaterTrackerService,
    private val regionProvider: Region.Provider,
    private val waterLogCache: SuspendLruCache<LocalDate, MealLog.WaterLog> = SuspendLruCache(maxSize = 16),
) {

    /**
     * Replaces any cached entry for date, so updateLog(250, date) stores WaterLog(value =
     * Water(250)).
     */
    suspend fun updateLog(amount: Int, date: LocalDate) {
        waterLogCache.put(
            date, MealLog.WaterLog(value = Water(amount))
        )
    }
}
