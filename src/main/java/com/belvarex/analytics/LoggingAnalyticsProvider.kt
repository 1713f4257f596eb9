/*
 * Turns each tracked analytics event into a log line sent through the supplied Timber tree.
 */
package com.belvarex.analytics

import android.util.Log
import timber.log.Tree
import timber.log.log

class LoggingAnalyticsProvider(private val tree: Tree,
                               private val priority: Int = Log.INFO) : Analytics.Provider() {

    override fun trackImpl(event: AnalyticsEvent, screenData: ScreenData.Immutable) {
        // Logs at the constructor's priority, INFO by default, naming the screen and the event.
        tree.log(priority) { "Screen ${screenData.name} triggered analytics event: $event" }
    }
}
