/*
 * Turns conference status changes into analytics events for the online meeting screen. Entering a
 * meeting tracks "joined" and disconnecting tracks "exit", each with the session id, and every
 * other status is ignored.
 */
package com.belvarex.videoconference

import androidx.lifecycle.Observer
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen

class VideoConferenceAnalyticsObserver(private val analytics: Analytics) : Observer<VideoConferenceStatus> {
    override fun onChanged(videoConferenceStatus: VideoConferenceStatus) {
        when (videoConferenceStatus) {
            is VideoConferenceStatus.InMeeting -> analytics.forScreen(OnlineMtgScreen).run {
                // A missing session id throws IllegalStateException through error(), and that
                // exception escapes onChanged into the LiveData dispatch instead of just skipping
                // the event.
                val sessionId: Int = videoConferenceStatus.meetingData?.sessionId
                    ?: error("Cannot update when there is no session id for analytics")

                track(AnalyticsEvent.Action("joined", params = mapOf("session_id" to sessionId)))
            }

            is VideoConferenceStatus.Disconnecting -> analytics.forScreen(OnlineMtgScreen).run {
                val sessionId: Int = videoConferenceStatus.meetingData?.sessionId
                    ?: error("Cannot update when there is no session id for analytics")

                track(AnalyticsEvent.Action("exit", params = mapOf("session_id" to sessionId)))
            }

            else -> Unit
        }
    }
}

private val OnlineMtgScreen = ScreenName("online_mtg_screen")
