package com.belvarex.analytics

import android.os.PowerManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.belvarex.appcallbacks.willRecreate
import com.belvarex.appsession.getCurrentSession
import com.belvarex.retainedobject.retained
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class ScreenAnalyticsLifecycleObserver(
    val hasAnalytics: HasAnalytics
) : DefaultLifecycleObserver {

    /**
     * These flags are retained, so their values carry across recreation of the owner and a
     * configuration change does not restart the Enter and Leave sequence.
     */
    private var didLeaveScreen by hasAnalytics.retained { false }

    private var isFirstScreenView by hasAnalytics.retained { true }

    // seeded with the session that is current when the observer is created
    private var previousSessionId by hasAnalytics.retained(
        uuidBundler,
        init = application.getCurrentSession()::id
    )

    internal var lastActiveScreenTimeNanos: Long by hasAnalytics.retained { 0L }
        private set

    private fun trackLeaveScreenIfNeeded(owner: LifecycleOwner) {
        val powerManager = ContextCompat.getSystemService<PowerManager>(application, PowerManager::class.java)

        // only track right away if the device's screen is interactive
        // and the owner is not about to be recreated due to a configuration change
        if (powerManager?.isInteractive == true && !owner.willRecreate) {
            maybeTrackLeaveScreen()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        if (owner !is Fragment) {
            trackScreenViewIfNeeded()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        trackScreenViewIfNeeded()
    }

    override fun onPause(owner: LifecycleOwner) {
        // Fragments report leaving on pause and entering on resume, while other owners use stop
        // and start, so each owner reports each transition through one callback pair.
        if (owner is Fragment) {
            trackLeaveScreenIfNeeded(owner)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if (owner !is Fragment) {
            trackLeaveScreenIfNeeded(owner)
        }
    }

    private fun maybeTrackLeaveScreen() {
        if (didLeaveScreen) return // never send two LeaveScreen events in a row
        // A held screen view mutex means an Enter event may still be pending, so no Leave event is
        // sent while it is locked.
        if (hasAnalytics.screenViewMutex?.isLocked == true) return
        didLeaveScreen = true
        hasAnalytics.analyticsScreen.track(
            AnalyticsEvent.ScreenView.Leave(
                startTimeNanos = lastActiveScreenTimeNanos
            )
        )
    }

    private fun trackScreenViewIfNeeded() {
        val nextSessionId = application.getCurrentSession().id
        // A changed session id is stored before the Leave check, so each new session triggers that
        // check only once.
        if (nextSessionId != previousSessionId) {
            previousSessionId = nextSessionId
            // a new app session ends the previous screen view
            maybeTrackLeaveScreen()
        }

        // If the mutex is held, the Enter event waits for its release on a background coroutine
        // and is then tracked on the main thread, so it is sent after whatever the holder is
        // doing.
        val screenViewMutex = hasAnalytics.screenViewMutex
        if (screenViewMutex != null && screenViewMutex.isLocked) {
            hasAnalytics.lifecycleScope.launch(Dispatchers.Default) {
                // wait until the current holder releases the mutex, then track on the main thread
                screenViewMutex.withLock {
                    withContext(Dispatchers.Main) {
                        maybeTrackScreenView()
                    }
                }
            }
        } else {
            // mutex is free, track right away
            maybeTrackScreenView()
        }
    }

    private fun maybeTrackScreenView() {
        // An Enter event is sent only for the first view or after a Leave event, so repeated start
        // and resume calls never produce duplicate Enter events.
        if (didLeaveScreen || isFirstScreenView) {
            didLeaveScreen = false
            // The Leave event later measures its duration from this value.
            lastActiveScreenTimeNanos = timeNanos
            hasAnalytics.analyticsScreen.apply {
                if (isFirstScreenView) {
                    isFirstScreenView = false
                } else {
                    // if we're navigating to the same screen after already being on it, reset view ID ONLY IF FOLLOWING A LeaveScreen EVENT
                    resetViewId()
                    // should only be called once per new screen
                }
                track(AnalyticsEvent.ScreenView.Enter(hasAnalytics.screenViewParams))
            }
        }
    }
}
