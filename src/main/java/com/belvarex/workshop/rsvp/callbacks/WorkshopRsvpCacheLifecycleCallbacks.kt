/*
 * Clears the workshop RSVP cache each time the observed lifecycle owner reaches the started state.
 */
package com.belvarex.workshop.rsvp.callbacks

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.belvarex.workshop.rsvp.api.Cache
import com.belvarex.workshop.rsvp.api.CacheableWorkshopDetails
import kotlinx.coroutines.launch

class WorkshopRsvpCacheLifecycleCallbacks(
    private val workshopRsvpCache: Cache<CacheableWorkshopDetails>
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // The clear runs in the owner's lifecycleScope, so onStart does not wait for it and the
        // job is cancelled if the owner is destroyed first.
        owner.lifecycleScope.launch {
            workshopRsvpCache.clear()
        }
    }
}
