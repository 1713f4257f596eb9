/*
 * Gathers user events (click, impression, completion, start, play and progress) into an in-memory
 * batch, and sendAnalyticsBatch hands that batch to the analytics client. Watch progress for each
 * post builds up in progressEvents through trackVideoProgress. A completion moves that post's
 * progress into the batch and into sentProgressEvents. Leaving the video roll flushes the
 * remaining progress and derives START and PLAY events from the combined watch time. It then
 * clears both stores and reports the exit. Events derived at exit only reach the client on a later
 * sendAnalyticsBatch call.
 */
package com.belvarex.community.studio.analytics

import com.belvarex.community.common.analytics.sessions.CommunitySessionsManager
import com.belvarex.community.connect.post.model.Post
import com.belvarex.community.studio.analytics.client.StudioAnalyticsClient
import com.belvarex.community.studio.analytics.model.UserEvent
import com.belvarex.community.studio.videoroll.VideoRollAnalytics
import rx.SingleSubscriber

class StudioAnalytics(private val analyticsClient: StudioAnalyticsClient,
                      autoPlayEnabled: Boolean,
                      val userUuid: String,
                      private val videoRollAnalytics: VideoRollAnalytics) {

    /**
     * Counts the PLAY events emitted by trackVideoPlay. It is never reset here, so trackExited
     * receives the total for the lifetime of this instance.
     */
    private var videosPlayed: Int = 0

    /**
     * Holds 1 or 0 and goes into the autoPlay field of every event this class builds.
     */
    private val autoPlayEnabledValue: Int

    /**
     * Holds the progress already queued by trackVideoCompletion. It is merged back in at exit, so
     * the START and PLAY thresholds see all time watched on a post.
     */
    private val sentProgressEvents: MutableList<VideoProgressEvent>
    /**
     * Keyed by Post, so lookups depend on Post equality and hashing.
     */
    private val progressEvents: MutableMap<Post, VideoProgressEvent>
    private val userEventsBatch: MutableList<UserEvent>

    init {
        this.autoPlayEnabledValue = if (autoPlayEnabled) 1 else 0
        this.sentProgressEvents = mutableListOf()
        this.userEventsBatch = mutableListOf()
        this.progressEvents = mutableMapOf()
    }

    fun trackVideoClickForTransition(postId: String) {
        val event = createUserEvent(UserEvent.EventType.CLICK, postId, false)
        userEventsBatch.add(event)
    }

    fun trackVideoCompletion(post: Post) {
        val event = createUserEvent(UserEvent.EventType.COMPLETION, post.uuid, true)
        // If the new completion equals the last batched event, it is dropped, so a completion
        // repeated with nothing in between is ignored.
        if (event == lastEvent) return

        // The progress is queued before the completion event so it comes first in the batch.
        // Removing the entry makes later progress for this post start a fresh event.
        val progressEvent = progressEvents[post]
        if (progressEvent != null) {
            addProgressEvent(progressEvent)
            sentProgressEvents.add(progressEvent)
            progressEvents.remove(post)
        }

        userEventsBatch.add(event)
    }

    /**
     * This is null when the batch is empty.
     */
    private val lastEvent: UserEvent?
        get() = if (userEventsBatch.isEmpty()) null else userEventsBatch[userEventsBatch.size - 1]

    fun trackVideoProgress(post: Post,
                           startTimeInMillis: Float,
                           endTimeInMillis: Float,
                           totalTimeMillis: Float) {

        // The event is created on first progress, and it keeps the totalTimeMillis from that first
        // call.
        if (!progressEvents.containsKey(post)) {
            progressEvents[post] = VideoProgressEvent(post.uuid, totalTimeMillis)
        }

        val videoProgressEvent = progressEvents[post]

        // Only spans longer than 1000 ms on videos longer than 1000 ms are recorded. For example,
        // 500→1400 (900 ms) is skipped and 0→2500 is kept. An entry that has no spans still stays
        // in the map and yields nothing at exit.
        if (videoProgressEvent != null && endTimeInMillis - startTimeInMillis > 1000 && totalTimeMillis > 1000) {
            videoProgressEvent.trackProgress(startTimeInMillis, endTimeInMillis)
        }
    }

    fun trackVideoImpression(postId: String, inVideoWorld: Boolean) {
        val event = createUserEvent(UserEvent.EventType.IMPRESSION, postId, inVideoWorld)
        userEventsBatch.add(event)
    }

    /**
     * When useVideoSessionId is true, the current video session id is added to the common fields.
     */
    private fun createUserEvent(eventType: UserEvent.EventType,
                                postId: String,
                                useVideoSessionId: Boolean): UserEvent {

        val userEventBuilder = getDefaultBuilder()
                .setEventType(eventType)
                .setPostId(postId)

        if (useVideoSessionId) {
            userEventBuilder.setVideoSessionId(CommunitySessionsManager.getVideoSessionId())
        }

        return userEventBuilder.build()
    }


    /**
     * Sets the fields shared by the events built here: the session id, the OS, version 2 and the
     * autoplay value.
     */
    private fun getDefaultBuilder(): UserEvent.Builder {
        return UserEvent.builder()
                .setConnectSessionId(CommunitySessionsManager.getCurrentSessionId())
                .setOperatingSystem("Android")
                .setVersion(2)
                .setAutoPlay(autoPlayEnabledValue)
    }

    /**
     * The batch is copied and then cleared before the send. Events added while the request is in
     * flight go into the next batch, and the client receives the copy rather than the live list.
     */
    fun sendAnalyticsBatch() {
        if (!userEventsBatch.isEmpty()) {
            val eventsBatch = ArrayList(userEventsBatch)
            userEventsBatch.clear()
            analyticsClient.sendBatchEvents(eventsBatch, object : SingleSubscriber<String>() {
                override fun onSuccess(s: String) {
                    eventsBatch.clear()
                }

                override fun onError(error: Throwable) {}
            })
        }
    }

    /**
     * Progress is queued and START/PLAY are derived for each post still in the map. The clears
     * come after the loop because trackUniqueEvent reads both stores.
     */
    fun sendVideoRollExitAnalytics(focusedPost: Post) {
        for (post in progressEvents.keys) {
            val videoProgress = progressEvents[post]

            if (videoProgress != null) {
                addProgressEvent(videoProgress)
                trackUniqueEvent(post)
            }
        }

        sentProgressEvents.clear()
        progressEvents.clear()

        videoRollAnalytics.trackExited(focusedPost, videosPlayed)
    }

    /**
     * Merges the remaining progress with the already-sent progress for the same post. For example,
     * 2000 ms remaining plus 1500 ms sent gives 3500 ms, which emits START and PLAY. With 2000 ms
     * alone, only START is emitted, and with 0 ms nothing is emitted.
     */
    private fun trackUniqueEvent(post: Post) {
        val postProgressEvent = progressEvents[post]

        if (postProgressEvent != null) {
            val combinedProgressEvent = postProgressEvent.combine(sentProgressEvents)

            if (combinedProgressEvent.elapsedTime <= 0) {
                return
            }

            trackVideoStart(post)

            if (combinedProgressEvent.elapsedTime >= 3000) {
                trackVideoPlay(post)
            }
        }
    }

    /**
     * Besides queueing the PLAY event, this reports the play to the video roll analytics and
     * raises the count sent at exit.
     */
    private fun trackVideoPlay(post: Post) {
        val event = createUserEvent(UserEvent.EventType.PLAY, post.uuid, true)
        userEventsBatch.add(event)
        videoRollAnalytics.trackVideoPlayed(post)
        videosPlayed++
    }

    private fun trackVideoStart(post: Post) {
        val event = createUserEvent(UserEvent.EventType.START, post.uuid, true)
        userEventsBatch.add(event)
        videoRollAnalytics.trackVideoInitiated(post)
    }

    private fun addProgressEvent(progressEvent: VideoProgressEvent) {
        // The current session id is passed for the connect field and the video session id for the video field.
        val userEvent = progressEvent.getProgressUserEvent(
                CommunitySessionsManager.getCurrentSessionId(),
                autoPlayEnabledValue,
                CommunitySessionsManager.getVideoSessionId()
        )

        // A progress event whose elapsed time is exactly zero, meaning no recorded spans, is not
        // queued.
        if (userEvent.elapsedTime() != null && userEvent.elapsedTime() == 0.0f) {
            return
        }

        userEventsBatch.add(userEvent)
    }

    companion object
}
