/*
 * Wraps the workshop details cache so callers can empty it from a suspending context.
 */
package com.belvarex.workshop.rsvp.ui

import com.belvarex.workshop.rsvp.api.Cache
import com.belvarex.workshop.rsvp.api.CacheableWorkshopDetails

class WorkshopRsvpCacheClearUseCase(
    private val cache: Cache<CacheableWorkshopDetails>
) {

    suspend fun clearSavedWorkshops() {
        cache.clear()
    }
}
