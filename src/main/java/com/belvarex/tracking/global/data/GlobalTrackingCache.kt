/*
 * Keeps one pillar snapshot per date in process memory, shared app-wide through this singleton.
 */
package com.belvarex.tracking.global.data

import kotlinx.datetime.LocalDate

object GlobalTrackingCache : Cache<CacheableTrackingPillars> {
    private var entries: MutableMap<LocalDate, CacheableTrackingPillars> = LinkedHashMap()

    /**
     * Yields null when nothing has been stored for that date.
     */
    override suspend fun get(date: LocalDate): CacheableTrackingPillars? =
        entries[date]


    override suspend fun update(date: LocalDate, data: CacheableTrackingPillars) {
        // Replaces any earlier entry for the same date, and no entry is ever removed.
        entries[date] = data
    }
}
