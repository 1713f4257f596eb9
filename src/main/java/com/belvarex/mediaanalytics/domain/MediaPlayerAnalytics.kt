/*
 * Base for media player analytics, where subclasses supply only the event category. Play, stop and
 * playback-interval calls all go through trackCommonEvent. That method reads a HasMediaAnalytics,
 * builds a parameter map and drops the null values. It then tracks an action event on the
 * analytics instance scoped to the item's screen name. calculateQuartile computes a quartile
 * number that can be passed to trackPlaybackInterval.
 */
package com.belvarex.mediaanalytics.domain

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.forScreen
import com.belvarex.analytics.ScreenName
import com.belvarex.functional.filterNotNullValues
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit

abstract class MediaPlayerAnalytics(
    private val analytics: Analytics
) {
    abstract val eventCategory: String

    fun trackPlayEvent(hasMediaAnalytics: HasMediaAnalytics) {
        trackCommonEvent("play", hasMediaAnalytics)
    }

    fun trackStopEvent(hasMediaAnalytics: HasMediaAnalytics) {
        trackCommonEvent("stop", hasMediaAnalytics)
    }

    fun trackPlaybackInterval(hasMediaAnalytics: HasMediaAnalytics, quartile: Int) {
        trackCommonEvent(
            "playbackInterval",
            hasMediaAnalytics,
            mapOf("quartile" to quartile)
        )
    }

    /**
     * Returns 0 to 4: 30000 of 120000 ms gives 0.25 × 4 = 1, a position past the end is capped at
     * 4, and any non-positive input gives 0.
     */
    fun calculateQuartile(currentPositionMs: Long, totalDurationMs: Long): Int {
        return if (currentPositionMs > 0 && totalDurationMs > 0) {
            (currentPositionMs.toDouble() / totalDurationMs.coerceAtLeast(1L) * 4)
                .coerceIn(0.0, 4.0)
                .toInt()
        } else {
            0
        }
    }

    protected fun trackCommonEvent(
        eventName: String,
        hasMediaAnalytics: HasMediaAnalytics,
        extraAttributes: Map<String, Any?> = emptyMap()
    ) {
        // currentTime is read as milliseconds and sent in seconds, so 1500.0 becomes 1.5. A null
        // URL becomes an empty string, and null times become 0. extraAttributes are added last, so
        // they override any shared key.
        val props = mapOf<String, Any?>(
            AnalyticsEvent.Action.Param.Url to (hasMediaAnalytics.mediaUrl ?: ""),
            "mediaId" to hasMediaAnalytics.mediaId,
            "mediaCategory" to hasMediaAnalytics.mediaCategory,
            "sourceContentId" to hasMediaAnalytics.mediaSourceContentId,
            "sourceContentIdType" to hasMediaAnalytics.mediaSourceContentIdType,
            "sourcePlacement" to hasMediaAnalytics.mediaSourcePlacement,
            "sourcePosition" to hasMediaAnalytics.mediaSourcePosition,
            "currentTime" to (hasMediaAnalytics.mediaCurrentTime ?: 0.0)
                .milliseconds.toDouble(DurationUnit.SECONDS),
            AnalyticsEvent.Action.Param.Duration to (hasMediaAnalytics.mediaDuration ?: 0.0).milliseconds
        ) + extraAttributes

        analytics.forScreen(ScreenName(hasMediaAnalytics.mediaScreen.screenName)).track(
            AnalyticsEvent.Action(
                category = eventCategory,
                name = eventName,
                params = props.filterNotNullValues()
            )
        )
    }
}
