/*
 * Empties the workshop RSVP cache whenever this logout plugin is invoked.
 */
package com.belvarex.workshop.rsvp.callbacks

import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.workshop.rsvp.api.Cache
import com.belvarex.workshop.rsvp.api.CacheableWorkshopDetails
import kotlinx.coroutines.runBlocking

class WorkshopRsvpCacheLogoutPlugin(
    private val workshopRsvpCache: Cache<CacheableWorkshopDetails>
) : LogoutPlugin() {
    override fun invoke(input: AndroidPlugin.Input<User>) {
        // runBlocking holds the calling thread until clear finishes, so the cache is empty when
        // invoke returns; the input is ignored.
        runBlocking {
            workshopRsvpCache.clear()
        }
    }
}
