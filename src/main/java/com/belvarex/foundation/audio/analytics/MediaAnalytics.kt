/*
 * Sends media analytics through an AbstractAnalytics instance. Play, stop and completion become
 * page-name tracking calls carrying the screen, a media:<action> label, and the playback position
 * and duration. Progress is rounded to a 20% step and sent as an action whose media title is
 * shortened to fit a length limit. Progress tracking does nothing when the event title is null.
 */
package com.belvarex.foundation.audio.analytics

import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.analytics.AnalyticsInfo
import com.belvarex.foundation.audio.di.AudioComponent

open class MediaAnalytics(val analytics: AbstractAnalytics) {

    fun trackMediaPlayed(screen: MediaScreen, playback: MediaPlayback) {
        trackMediaEvent("play", screen, playback)
    }

    fun trackMediaStopped(screen: MediaScreen, playback: MediaPlayback) {
        trackMediaEvent("stop", screen, playback)
    }

    fun trackMediaCompleted(screen: MediaScreen, playback: MediaPlayback) {
        // Completion is reported with the action 100, giving the label media:100.
        trackMediaEvent("100", screen, playback)
    }

    private fun trackMediaEvent(action: String, screen: MediaScreen, playback: MediaPlayback) {
        analytics.trackPageName(
                AnalyticsInfo(screen.screenName, screen.category, "media:$action", screen.mediaTitle, createMediaEventParams(playback)))
    }

    private fun createMediaEventParams(info: MediaPlayback): MutableMap<String, Any> {
        // The key media:duration carries the current position, while media:full:duration carries
        // the total length.
        return mutableMapOf<String, Any>("media:duration" to info.position, "media:full:duration" to info.duration)
    }

    fun trackMediaProgress(mediaTitle: String, mediaPosition: Long, mediaLength: Long,
                           analyticsEventTitle: String? = AudioComponent.analyticsEventTitle) {
        // The default title comes from AudioComponent, and a null title skips tracking entirely.
        analyticsEventTitle?.apply {
            val progressToTrack = progressRoundedToNearest20(mediaPosition, mediaLength)
            val eventTitle = formatEventTitle(mediaTitle, analyticsEventTitle, progressToTrack.toString())
            analytics.trackAction("${analyticsEventTitle}duration:$eventTitle", "duration", progressToTrack)
        }
    }

    /**
     * Example: position 29 of duration 50 gives 58%, which rounds to 60. A zero duration returns 0
     * instead of dividing by zero.
     */
    fun progressRoundedToNearest20(position: Long, duration: Long): Int {
        if (duration.toInt() == 0) {
            return 0
        } else {
            val percentage = ((position.toFloat() / duration) * 100).toInt()
            return roundToNearest20(percentage)
        }
    }

    /**
     * Rounds to the nearest multiple of 20: 59 gives 60;
     * 99 gives 100; 100 gives 100.
     */
    fun roundToNearest20(progressPercentage: Int) = Math.round(progressPercentage / 20f) * 20

    /*
         * This method takes the total event string length and shortens
         * the title so that title, analytics variable and metadata
         * together stay under 35 characters.
         */
    fun formatEventTitle(title: String, analyticsVariable: String, metaData: String? = null): String {
        // Example: a 30-character title, an 8-character variable and metadata "60" total 40, which
        // is over 35. The code then cuts 40 - 35 + 1 = 6 characters, leaving a 24-character title
        // and a total of 34.
        var totalLength = title.length + analyticsVariable.length + (metaData?.length ?: 0)
        if (totalLength > 35) {
            val charactersOverLimit = (totalLength - 35) + 1
            return title.substring(0, title.length - charactersOverLimit)
        }
        return title
    }
}
