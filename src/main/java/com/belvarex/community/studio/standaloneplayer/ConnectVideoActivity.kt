/*
 * Plays a video in a standalone activity and records a session begin on each resume and a session
 * end on each pause. Each record carries whether the time-spent feature is on at that moment. Once
 * the player is prepared and a video id exists, a video view is created through the injected
 * analytics. Brightcove analytics are configured with an account id from resources and the current
 * user's uuid.
 */
package com.belvarex.community.studio.standaloneplayer

import android.annotation.SuppressLint
import android.os.Bundle

import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.analytics.sessions.CommunitySessionsManager
import com.belvarex.community.common.analytics.sessions.events.SessionEventFactory
import com.belvarex.community.common.analytics.sessions.events.SessionEventType
import com.belvarex.community.common.whisper.CommunityFeature
import com.belvarex.community.studio.analytics.VideoAnalytics
import com.belvarex.foundation.video.activity.VideoActivity
import com.belvarex.foundation.video.analytics.BrightcoveAnalytics

import javax.inject.Inject

class ConnectVideoActivity : VideoActivity() {

    @SuppressLint("VisibleForTests")
    @Inject
    lateinit var videoAnalytics: VideoAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onPrepared reads videoAnalytics, because reading a
        // lateinit property before it is set throws.
        CommunitySingleton.getComponent(this).studioComponent().inject(this)
    }

    override fun onResume() {
        super.onResume()
        CommunitySessionsManager.saveBegin(
            sessionEvent = SessionEventFactory.invoke(SessionEventType.CONNECT, isForeground = true),
            context = this,
            timeSpentEnabled = timeSpentEnabled(),
        )
    }

    override fun onPause() {
        super.onPause()
        CommunitySessionsManager.saveEnd(
            sessionEvent = SessionEventFactory.invoke(SessionEventType.CONNECT, isForeground = false),
            context = this,
            timeSpentEnabled = timeSpentEnabled(),
        )
    }

    /**
     * The flag is read anew on each call, so begin and end each use the feature state as it stands
     * at that time.
     */
    private fun timeSpentEnabled(): Boolean =
        appComponent
            .featureManager()
            .isFeatureEnabled(CommunityFeature.TIMESPENT)

    override fun onPrepared() {
        super.onPrepared()
        // Without a video id, no view is recorded.
        if (hasVideoId()) {
            videoAnalytics.createVideoView(videoId)
        }
    }

    /**
     * blockingGet waits on the calling thread until the user is available.
     */
    override fun getBrightcoveAnalytics(): BrightcoveAnalytics {
        return BrightcoveAnalytics(
                this,
                getString(R.string.s23_brightcove_account_id),
                appComponent.userManager().getUser().blockingGet().uuid.toString())
    }
}
