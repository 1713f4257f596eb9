/*
 * Measures launch time with a monotonic mark, taken in onCreate or, if none exists, in onLaunch.
 * The first resumed activity whose intent has the launcher category consumes the mark: it sends a
 * Launch performance event if the activity is HasAnalytics, and the mark is cleared either way.
 * onClose drops any pending mark.
 */
package com.belvarex.analytics

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.belvarex.appcallbacks.AppCallbacks
import com.belvarex.appcallbacks.SimpleActivityLifecycleCallbacks
import kotlin.time.TimeMark
import kotlin.time.TimeSource

/**
 * Tracks app launch times
 */
public object AppAnalyticsLifecycleCallbacks : AppCallbacks, SimpleActivityLifecycleCallbacks {
    private var launchTimeMark: TimeMark? = null

    override fun onCreate(application: Application) {
        launchTimeMark = TimeSource.Monotonic.markNow()
    }

    override fun onLaunch(application: Application) {
        if (launchTimeMark == null) {
            launchTimeMark = TimeSource.Monotonic.markNow()
        }
    }

    override fun onClose(application: Application) {
        launchTimeMark = null
    }

    override fun onActivityResumed(activity: Activity) {
        launchTimeMark?.let { launchTimeMark ->
            // TODO Validate this works for launching an app with a deep link from background/foreground/killed and recreation
            if (activity.isLauncher()) {
                (activity as? HasAnalytics)?.analyticsScreen?.track(
                    AnalyticsEvent.Performance.Launch(
                        message = "Time until Launcher activity displayed",
                        duration = launchTimeMark.elapsedNow(),
                    ),
                )
                this.launchTimeMark = null
            }
        }

    }

    /**
     * intent.categories may be null, so comparing with true treats a missing set as not a
     * launcher.
     */
    private fun Activity.isLauncher(): Boolean =
        intent.categories?.contains(Intent.CATEGORY_LAUNCHER) == true
}
