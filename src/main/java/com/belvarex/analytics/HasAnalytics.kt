package com.belvarex.analytics

import androidx.savedstate.SavedStateRegistryOwner
import java.util.UUID
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.belvarex.mainthread.isMainThread
import kotlinx.coroutines.sync.Mutex

/**
 * Interface used to retrieve the screenName, gruid, and analytics parameters of the current **active** screen.
 * This is different from the activity lifecycle because a screen can become inactive even if the user is still on it,
 * e.g. when a modal is launched or the tabs are switched. Because of this, activity may still be in the resumed state,
 * despite the user not actually being on that screen.
 * A screen may be in the onResumed state, but the user has navigated away from that screen
 */

public interface HasAnalytics : SavedStateRegistryOwner, HasActiveScreenName {

    /**
     * Tracker used to report events for this screen.
     */
    public val analytics: Analytics

    /**
     * Backs activeScreenName by default and is what the current screen provider reports.
     */
    public val screenName: ScreenName

    /**
     * Don't override this unless you know what you're doing.
     * Default implementation doesn't read from savedState.
     */
    override val activeScreenName: ScreenName
        get() = screenName

    /**
     * Gruid for details, like Recipe
     */
    public val detailGruid: Gruid? get() = null

    /**
     * Extra parameters for the screen view; empty by default.
     */
    public val screenViewParams: Map<String, Any> get() = mapOf()

    /**
     * Product areas tagged on the screen; empty by default.
     */
    public val productAreas: Set<String> get() = setOf()

    /**
     * Null by default, meaning no request id is attached.
     */
    public val requestId: UUID? get() = null

    /**
     * Null by default, leaving staleness unspecified.
     */
    public val isStale: Boolean? get() = null
}

/**
 * Defines the screen data this class holds for analytics compatiblity
 */
val HasAnalytics.analyticsScreen: AnalyticsScreen.Sessionable
    get() = AnalyticsScreen.Sessionable(analytics, AndroidScreenData(this))

@JvmName("analyticsScreenOf")
fun HasAnalytics.getAnalyticsScreen(): AnalyticsScreen.Sessionable = analyticsScreen

/**
 * Indicates whether or not a screen view event is currently blocked.
 */
val HasAnalytics.screenViewMutex get() = screenViewMutexes[this]

/**
 * Call this in [onCreate] if you have data that needs to be loaded before a [ScreenView] event
 * can be sent.
 *
 * Call the returned function when the data is ready.
 */
fun HasAnalytics.delayScreenView(): () -> Unit =
        require(isMainThread()) { "Method must be called on the main thread." }.run {
            // Only INITIALIZED or CREATED are accepted, so the delay is in place before the screen
            // reaches the state where a ScreenView would be sent.
            require(lifecycle.currentState == Lifecycle.State.INITIALIZED
                    || lifecycle.currentState == Lifecycle.State.CREATED) {
                "Method must be called before ScreenView event would be sent (i.e. in onCreate)."
            }
            // One delay per screen: a second mutex would replace the first in the map and the
            // earlier release function would no longer gate anything.
            require(screenViewMutex == null) {
                "Method has already been called and cannot be called again."
            }
            // The mutex starts locked, so screenViewMutex is non-null and locked until the
            // returned function runs.
            Mutex(locked = true).also { mutex ->
                screenViewMutexes[this@delayScreenView] = mutex
                // The entry is dropped on destroy so the map does not keep finished screens
                // reachable.
                lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        screenViewMutexes.remove(this@delayScreenView)
                    }
                })
            }.let { mutex ->
                {
                    require(isMainThread()) { "Function must be called on the main thread." }
                    // Releasing is only allowed while RESUMED, i.e. after the delayed ScreenView
                    // point and before onPause.
                    require(lifecycle.currentState == Lifecycle.State.RESUMED) {
                        "Function must be called before LeaveScreen event would be sent (i.e. before onPause)."
                    }
                    // The returned function works exactly once; a second call fails here instead
                    // of throwing from unlock.
                    require(mutex.isLocked) {
                        "Function has already been called and cannot be called again."
                    }
                    mutex.unlock()
                }
            }
        }

/**
 * Keyed by the screen instance itself; entries live until that screen's onDestroy.
 */
private val screenViewMutexes = LinkedHashMap<HasAnalytics, Mutex>()
