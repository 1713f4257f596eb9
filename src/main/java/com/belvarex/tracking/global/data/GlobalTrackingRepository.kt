/*
 * Loads one day of per-pillar tracking values from the trends service, keeps them in a date-keyed
 * cache stamped with the current session id, and applies local step changes to that cached day.
 * refreshGlobalTrackingData replaces the day's entry with server data, while update reads the
 * entry, changes one pillar's count and writes the whole list back. Both return the same
 * pillar-to-status map, built from each pillar's tracked flag.
 */
package com.belvarex.tracking.global.data

import com.belvarex.appsession.AppSession
import com.belvarex.tracking.global.domain.TrackingAction
import com.belvarex.tracking.global.domain.TrackingStatus
import com.belvarex.tracking.global.domain.TrackingStatus.NOT_TRACKED
import com.belvarex.tracking.global.domain.TrackingStatus.TRACKED
import java.util.UUID
import kotlin.math.max
import kotlinx.datetime.LocalDate

class GlobalTrackingRepository internal constructor(
    private val globalTrackingService: GlobalTrackingService,
    private val globalTrackingCache: Cache<CacheableTrackingPillars>,
    private val sessionProvider: () -> AppSession
) {

    suspend fun refreshGlobalTrackingData(
        userId: UUID,
        pillars: List<String>,
        selectedDate: LocalDate
    ): Map<TrackingPillar.Type, TrackingStatus>? {
        val pillarTypes = pillars.joinToString(",")
        // A null response returns null, and the cache is not written for this date.
        val response = globalTrackingService.fetchDailyTracking(
            userId = userId,
            pillars = pillarTypes,
            startDate = selectedDate
        ) ?: return null

        // Only the first interval of each pillar is read, which matches the single daily interval
        // requested; an empty interval list makes first() throw.
        val pillarData = response.value.pillars.map {
            CachedPillarData(
                type = it.type,
                trackedValue = it.value.intervals.first().value,
                trackingTarget = it.value.intervals.first().target
            )
        }
        // The session id is read at each write and stored with the pillars.
        val sessionId = sessionProvider().id.toString()
        val trackingPillarsData = CacheableTrackingPillars(
            pillars = pillarData,
            sessionId = sessionId
        )
        globalTrackingCache.update(selectedDate, trackingPillarsData)

        return trackingPillarsData.toTrackingStatusMap()
    }

    suspend fun update(
        trackingPillar: TrackingPillar.Type,
        action: TrackingAction,
        selectedDate: LocalDate
    ): Map<TrackingPillar.Type, TrackingStatus> {

        // retrieve tracking data from cache for required date
        val cachedData = globalTrackingCache.get(selectedDate)
        // A missing day starts from an empty list; toMutableList makes a copy, so the cached list
        // is not edited in place.
        val pillars = cachedData?.pillars?.toMutableList() ?: mutableListOf()
        val index = pillars.indexOfFirst { it.type == trackingPillar }

        // construct pillar data
        val updatedPillar = if (index == -1) {
            // A pillar missing from the cache starts from zero with a target of 1, so a negative
            // action leaves it at 0 and not tracked.
            CachedPillarData(
                type = trackingPillar,
                trackedValue = max(action.increment(), 0),
                trackingTarget = 1
            )
        } else {
            // The value is clamped at zero: a tracked value of 2 with an increment of -3 gives
            // max(-1, 0) = 0.
            pillars[index].copy(
                trackedValue = max(pillars[index].trackedValue + action.increment(), 0)
            )
        }

        // update entry in tracking pillars. if the entry does not exist, an element will
        // be added to the collection
        if (index == -1) {
            pillars.add(updatedPillar)
        } else {
            // Replacing at the same index keeps the pillar order, which the map returned by
            // associate preserves.
            pillars.removeAt(index)
            pillars.add(index, updatedPillar)
        }

        val sessionId = sessionProvider().id.toString()
        val trackingPillarsData = CacheableTrackingPillars(
            pillars = pillars,
            sessionId = sessionId
        )
        globalTrackingCache.update(selectedDate, trackingPillarsData)
        return trackingPillarsData.toTrackingStatusMap()
    }

    /**
     * If two entries share a type, associate keeps the status of the last one.
     */
    private fun CacheableTrackingPillars.toTrackingStatusMap(): Map<TrackingPillar.Type, TrackingStatus> {
        return pillars.associate {
            it.type to if (it.tracked) TRACKED else NOT_TRACKED
        }
    }

}
