/*
 * Tracks whether the app is in the foreground or background from activity resume and pause
 * callbacks, and broadcasts enter-foreground or enter-background events to listeners subscribed
 * through the delegated Broadcaster. Both callbacks hand their work to the scheduler. A resume
 * switches to foreground at once. A pause switches to background only after 500 ms, and a resume
 * within that window clears the scheduler's jobs, so the pending switch never runs. The state is
 * held in an AtomicReference, and events fire only when the state actually changes.
 */
package com.sendbird.android.auth

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.sendbird.android.auth.internal.Broadcaster
import com.sendbird.android.auth.internal.Publisher
import com.sendbird.android.auth.internal.utils.ClearableScheduledExecutorService
import com.sendbird.android.auth.log.Logger
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

internal class ApplicationStateHandler(
    private val broadcaster: Broadcaster<ApplicationStateListener> = Broadcaster<ApplicationStateListener>()
) : Application.ActivityLifecycleCallbacks, Publisher<ApplicationStateListener> by broadcaster {
    /**
     * Determines whether enables auto application state detection. Default is true.
     */
    var autoBackgroundDetection: Boolean = true

    /**
     * While auto detection is off, this always reports active; otherwise it follows the tracked
     * state.
     */
    val isActive: Boolean
        get() = autoBackgroundDetection.not() || appState.get() == AppState.FOREGROUND

    /**
     * Starts as BACKGROUND, so the first resume counts as a transition and fires
     * onEnterForeground.
     */
    private val appState = AtomicReference(AppState.BACKGROUND)
    private val scheduler = ClearableScheduledExecutorService("a-st")

    override fun onActivityResumed(activity: Activity) {
        Logger.dev("onActivityResumed: " + activity.packageName + ":" + activity.localClassName)
        scheduler.execute { onActivityResumedInternal() }
    }

    override fun onActivityPaused(activity: Activity) {
        Logger.dev("onActivityPaused: " + activity.packageName + ":" + activity.localClassName)
        scheduler.execute { onActivityPausedInternal() }
    }

    fun onActivityResumedInternal() {
        val current = appState.get()
        val set = AppState.FOREGROUND

        Logger.dev("onActivityResumedInternal. current : $current, set : $set")
        // Succeeds only on a BACKGROUND to FOREGROUND change, so repeated resumes, as when moving
        // between activities, fire one event.
        val needToSendEvent = appState.compareAndSet(AppState.BACKGROUND, set)

        scheduler.cancelAllJobs()

        // With detection off, the state is still updated but nothing is broadcast.
        if (!autoBackgroundDetection) {
            Logger.dev("autoBackgroundDetection : $autoBackgroundDetection")
            return
        }

        if (needToSendEvent) {
            broadcaster.broadcast { onEnterForeground() }
        }
    }

    private fun onActivityPausedInternal() {
        scheduler.cancelAllJobs()
        // The 500 ms delay lets a quick pause followed by a resume pass without a background
        // event.
        scheduler.schedule({
            val current = appState.get()
            val set = AppState.BACKGROUND

            Logger.dev("onActivityPausedInternal. current : $current, set : $set")
            val needToSendEvent = appState.compareAndSet(AppState.FOREGROUND, set)

            if (!autoBackgroundDetection) {
                Logger.dev("getAutoBackgroundDetection() : $autoBackgroundDetection")
                return@schedule
            }

            if (needToSendEvent) {
                broadcaster.broadcast { onEnterBackground() }
            }
        }, 500, TimeUnit.MILLISECONDS)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Restores the initial BACKGROUND state and drops pending jobs, so the next resume fires
     * onEnterForeground again.
     */
    internal fun reset() {
        scheduler.cancelAllJobs()
        appState.set(AppState.BACKGROUND)
    }
}
