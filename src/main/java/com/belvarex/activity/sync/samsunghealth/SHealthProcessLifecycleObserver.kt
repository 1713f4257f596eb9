package com.belvarex.activity.sync.samsunghealth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.belnovel.mobile.shealth.SHealthManager

/**
 * Removes the Samsung Health subscriptions when the app goes to the background and syncs them again
 * when it comes back to the foreground.
 */
class SHealthProcessLifecycleObserver(private val wwsHealthManager: WWSHealthManager) : LifecycleObserver {

    /**
     * Subscriptions are dropped whenever the whole process goes to the background, not per screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        if (WWSHealthManager.initialized) {
            SHealthManager.getInstance().removeAllSubscriptions()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        // Null callback: foreground sync only re-subscribes or unsubscribes, with no preference to
        // update.
        wwsHealthManager.syncSubscriptions(null)
    }
}
