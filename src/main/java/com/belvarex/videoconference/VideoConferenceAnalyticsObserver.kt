package com.belvarex.videoconference

import androidx.lifecycle.Observer
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen

class VideoConferenceAnalyticsObserver(private val analytics: Analytics) : Observer<VideoConferenceStatus> {
    override fun onChanged(videoConferenceStatus: VideoConferenceStatus) {
        when (videoConferenceStatus) {
            is VideoConferenceStatus.InMeeting -> forScreen(analytics, ScreenName.OnlineMtgScreen::class) {
                // A meeting status without a session id throws here instead of sending an event
                // with no id.
                val sessionId: Int = videoConferenceStatus.meetingData?.sessionId
                    ?: error("Cannot update when there is no session id for analytics")

                // Join is recorded on InMeeting and exit on Disconnecting; every other status
                // sends nothing.
                sendUpate(OnlineMtgScreen.joinedEvent(sessionId))
            }

            is VideoConferenceStatus.Disconnecting -> forScreen(analytics, ScreenName.OnlineMtgScreen::class) {
                val sessionId: Int = videoConferenceStatus.meetingData?.sessionId
                    ?: error("Cannot update when there is no session id for analytics")

                sendUpate(OnlineMtgScreen.exitEvent(sessionId))
            }
        }
    }
}
