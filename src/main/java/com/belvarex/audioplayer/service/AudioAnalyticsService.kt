package com.belvarex.audioplayer.service

import android.app.Service
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.audioplayer.utils.PlaybackStateEnum
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

/**
 *  Utility class for tracking audio playback analytics events
 *    handles the following events
 *    1. play event
 *    2. stop/ pause event
 *    3. playback Interval event
 */
abstract class AudioAnalyticsService : Service() {


    private var lastQuartileReached = 0

    // Properties that need to be set by the consuming service
    var screenName: String? = null
    /**
     * These stay null until the subclass sets them. Values set after an event only show up in
     * later events.
     */
    var sourceContentId: String? = null
    var sourcePlacement: String? = null
    var sourcePosition: String? = null
    var mediaId: String? = null
    var mediaCategory: String? = null
    var sourceContentIdType: String? = null
    var title: String? = null
    var artist: String? = null
    var artwork: String? = null
    var mediaUrl: String? = null

    fun trackPlaybackStateChanged(
        analytics: Analytics,
        playbackStateEnum: PlaybackStateEnum,
        currentTime: Long,
        duration: Long
    ) {
        // PAUSED and ENDED both send "stop". Every other state sends nothing.
        when(playbackStateEnum) {
            PlaybackStateEnum.PAUSED, PlaybackStateEnum.ENDED -> trackStopEvent(analytics, currentTime, duration)
            PlaybackStateEnum.PLAYING -> trackPlayEvent(analytics, currentTime, duration)
            else -> {
                // nothing to do
            }
        }
    }

    fun observeQuartile(analytics: Analytics, currentTime: Long, duration: Long) {
        val quartile = calculateQuartile(currentTime, duration)
        // Each quartile fires at most once per track, since lastQuartileReached only rises until
        // resetQuartile starts the next track. Seeking back never re-sends, and a jump from 0 to 3
        // sends only quartile 3.
        if (quartile > lastQuartileReached) {
            trackPlaybackInterval(analytics, quartile, currentTime, duration)
            lastQuartileReached = quartile
        }
    }

    /**
     * Called when another track becomes the current one, so its quartiles are sent from the first.
     */
    fun resetQuartile() {
        lastQuartileReached = 0
    }

    private fun trackPlayEvent(analytics: Analytics, currentTime: Long, duration: Long) {
        trackCommonEvent(analytics,
            eventName = "play",
            currentTime = currentTime,
            duration = duration,
            quartile = null)
    }

    private fun trackStopEvent(analytics: Analytics, currentTime: Long, duration: Long) {
        trackCommonEvent(analytics,
            eventName = "stop",
            currentTime = currentTime,
            duration = duration,
            quartile = null)
    }

    private fun trackPlaybackInterval(analytics: Analytics, quartile: Int, currentTime: Long, duration: Long) {
        trackCommonEvent(analytics,
            eventName = "playbackInterval",
            currentTime = currentTime,
            duration = duration,
            quartile = quartile)
    }

    private fun calculateQuartile(currentPositionMs: Long, totalDurationMs: Long): Int {
        return when {
            // A zero or negative position or duration counts as quartile 0, so it never exceeds
            // lastQuartileReached and no interval event fires.
            currentPositionMs <= 0 || totalDurationMs <= 0 -> 0
            else -> {
                // Both values are positive here, so the coerceAtLeast never changes the divisor.
                // Example: 45000 of 60000 ms gives 0.75, times 4 is 3.0, so quartile 3.
                val progress = currentPositionMs.toDouble() / totalDurationMs.coerceAtLeast(1L)
                (progress * 4)
                    .coerceIn(0.0, 4.0)
                    .toInt()
            }
        }
    }

    private fun trackCommonEvent(
        analytics: Analytics,
        eventName: String,
        currentTime: Long,
        duration: Long,
        quartile: Int? = null
    ) {
        // Only non-null fields go into the map, so an unset property leaves its key out instead of
        // sending null.
        val analyticsParams = HashMap<String, Any>()
        analyticsParams["currentTime"] = currentTime
        analyticsParams["duration"] = duration

        // Add quartile if provided (for interval events)
        quartile?.let {
            analyticsParams["quartile"] = it
        }

        // Add media metadata
        mediaUrl?.let { analyticsParams["url"] = it }
        mediaId?.let { analyticsParams["mediaId"] = it }
        mediaCategory?.let { analyticsParams["mediaCategory"] = it }

        // Add source content parameters
        sourceContentId?.let { analyticsParams["sourceContentId"] = it }
        sourceContentIdType?.let { analyticsParams["sourceContentIdType"] = it }
        sourcePlacement?.let { analyticsParams["sourcePlacement"] = it }
        sourcePosition?.let { analyticsParams["sourcePosition"] = it }

        // With a null or blank screenName no event is tracked at all, though the params map is
        // still built.
        screenName?.takeIf { it.isNotBlank() }?.let { screen ->
            analytics.forScreen(ScreenName(screen)).track(
                AnalyticsEvent.Action(
                    name = eventName,
                    category = "audio",
                    params = analyticsParams
                )
            )
        }
    }

    companion object
}
