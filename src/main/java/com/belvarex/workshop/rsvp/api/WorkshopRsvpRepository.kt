/*
 * Returns upcoming virtual workshops from the cache when the cached entry belongs to the current
 * session and no network fetch is forced; otherwise it fetches them, caches them with a timestamp
 * and the session id, and returns an empty list on failure.
 */
package com.belvarex.workshop.rsvp.api

import com.belvarex.appsession.AppSession
import org.joda.time.LocalDateTime
import timber.log.Timber
import timber.log.d
import timber.log.e

class WorkshopRsvpRepository(
    private val workshopRsvpService: WorkshopRsvpService,
    private val workshopRsvpCache: Cache<CacheableWorkshopDetails>,
    private val sessionProvider: () -> AppSession
) {

    suspend fun getUpcomingVirtualWorkshops(
        market: String,
        memberId: String,
        forceNetwork: Boolean
    ): List<WorkshopDetails> {

        val sessionId = sessionProvider().id.toString()
        val workshopDetailCache = workshopRsvpCache.get()

        // A missing entry, or one from another session, goes to the network, so one session's list
        // is not served to another.
        return if (workshopDetailCache?.sessionId == sessionId && !forceNetwork) {
            Timber.tagged("WorkshopRsvpRepository").d { "Fetched workshops from cache" }
            workshopDetailCache!!.virtualWorkshops
        } else {
            try {
                val workshopDetailsResponse = workshopRsvpService.upcomingWorkshops(memberId, 18, market)
                // Null response data is cached as an empty list, so later calls in this session
                // return empty until forceNetwork is set.
                val workshops = workshopDetailsResponse.data?.virtualWorkshops ?: emptyList()
                val workshopDetailsCache = CacheableWorkshopDetails(
                    workshops,
                    LocalDateTime.now().toString(),
                    sessionId
                )
                workshopRsvpCache.update(workshopDetailsCache)
                Timber.tagged("WorkshopRsvpRepository").d { "Saved workshops in cache" }
                workshops
            } catch (e: Exception) {
                Timber.tagged("WorkshopRsvpRepository").e { "Error fetching upcoming workshops: ${e.message}" }
                // A failed fetch leaves the existing cache unchanged.
                emptyList<WorkshopDetails>()
            }
        }
    }

    companion object
}
