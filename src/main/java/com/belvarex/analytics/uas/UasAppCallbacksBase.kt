/*
 * Turns application lifecycle events into analytics tracking and event upload work. Subclasses
 * supply the screen provider, tracker, database and uploader. The base class keeps only the time
 * mark of the current foreground period: onForeground sets it, and onBackground reads it and then
 * clears it, so onBackground expects an onForeground call before it. The background and upgrade
 * paths run their database and upload work on the IO dispatcher in the global scope, outside any
 * caller's lifecycle.
 */
package com.belvarex.analytics.uas

import android.app.Application
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.CurrentScreenProvider
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.analytics.uas.api.UasEventUploader
import com.belvarex.analytics.uas.db.model.UasEventDatabase
import com.belvarex.appcallbacks.AppCallbacks
import com.belvarex.appcallbacks.TrimMemoryLevel
import com.belvarex.appinfo.AppVersion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlin.time.TimeMark
import kotlin.time.TimeSource

internal abstract class UasAppCallbacksBase : AppCallbacks {
    private var activeTimeMark: TimeMark? = null

    protected abstract val currentScreenProvider: CurrentScreenProvider
    protected abstract val analytics: WWAnalytics
    protected abstract val uasEventDatabase: UasEventDatabase
    protected abstract val uasEventUploader: UasEventUploader

    override fun onCreate(application: Application) {
        // Reset the UasEvent `active` status left over from the previous app session.
        uasEventDatabase.allEventsQueries.resetActive()
    }

    override fun onLaunch(application: Application) {
        analytics.forScreen(ScreenName.LAUNCH).track(AnalyticsEvent.Action.AppLaunch())
    }

    override fun onForeground(application: Application) {
        val screenData = currentScreenProvider.latestScreenName

        analytics.forScreen(screenData).track(AnalyticsEvent.Action.AppActive())
        activeTimeMark = TimeSource.Monotonic.markNow()
    }

    override fun onBackground(application: Application) {
        val screenName = currentScreenProvider.latestScreenName

        // The mark is null at start and after each background, so this assertion throws unless
        // onForeground ran since the last onBackground.
        analytics.forScreen(screenName).track(AnalyticsEvent.Action.AppActiveTime(activeTimeMark!!))
        analytics.forScreen(screenName).track(AnalyticsEvent.Action.AppInactive())
        activeTimeMark = null

        // Best-effort upload of pending events while the app goes to background; the process may
        // be killed before this finishes.
        GlobalScope.launch(Dispatchers.IO + NonCancellable) {
            uasEventUploader.submitUploadRequest(force = true)
        }
    }

    override fun onUpgrade(
        application: Application,
        oldVersion: AppVersion,
    ) {
        // NonCancellable keeps the reset and the upload request together, and resetFailed runs
        // first so that the request sees those events as ready to upload again.
        GlobalScope.launch(Dispatchers.IO + NonCancellable) {
            // Reset the failed status of old unuploaded UasEvents so that they are uploaded again.
            uasEventDatabase.allEventsQueries.resetFailed()
            uasEventUploader.submitUploadRequest(force = false)
        }
    }

    override fun onTrimMemory(application: Application, level: TrimMemoryLevel) {
        // Only levels flagged as low memory are reported, tagged with the level's name and a
        // default-constructed screen name.
        if (level.isLowMemory) {
            analytics.forScreen(ScreenName())
                .track(AnalyticsEvent.Performance.LowMemory(level.name))
        }
    }
}
