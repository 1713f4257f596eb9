/*
 * Reports video roll events through the deprecated PostAnalytics overloads. User UUID and autoplay
 * flag are fixed per instance. Each method builds its own VideoParamsBuilder map, and the events
 * carry different data. Entry carries post ids, video type and autoplay. Comments and post
 * expansion carry post ids. Video changes carry previous and next ids and whether the change was
 * automatic. The previous-video event carries only the UUID. See-more carries no parameters.
 */
package com.belvarex.community.post.presentation.analytics.studio

import com.belvarex.analytics.Analytics
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.presentation.analytics.PostAnalytics

class VideoRollAnalytics(private val analytics: Analytics,
                         private val userUuid: String,
                         private val autoPlayEnabled : Boolean) {

    fun trackEntered(initialPost: Post) {
        // Within with, the setters act on one builder, and their results are ignored because each
        // setter changes that builder in place.
        with(VideoParamsBuilder()) {
            setPostIds(initialPost)
            setVideoType(initialPost)
            setUserUuid(userUuid)
            setAutoPlay(autoPlayEnabled)
            // build() runs last, so the map holds all four setters' values.
            PostAnalytics.trackAction(analytics, "connect:video_roll", build())
        }
    }

    fun trackCommentsEntered(post: Post, commentsPage: Int) {
        // The comments page number is added under the "page" key.
        val params = VideoParamsBuilder()
            .setUserUuid(userUuid)
            .setPostIds(post)
            .setParam(PAGE, commentsPage)
            .build()
        PostAnalytics.trackAction(analytics, "video_roll:comments", params)
    }

    fun trackCommentSubmitted(post: Post) {
        val params = VideoParamsBuilder()
            .setUserUuid(userUuid)
            .setPostIds(post)
            .build()
        PostAnalytics.trackAction(analytics, "video_roll:comment", params)
    }

    fun trackPostExpanded(post: Post) {
        val params = VideoParamsBuilder()
            .setUserUuid(userUuid)
            .setPostIds(post)
            .build()
        PostAnalytics.trackAction(analytics, "video_roll:post_see_more", params)
    }

    /**
     * A manual scroll sends the event with auto_next false.
     */
    fun trackScrolledToNextVideo(previousVideoId: Long, nextVideoId: Long) {
        trackScrolledToNextVideo(previousVideoId, nextVideoId, isAutoNext = false)
    }

    /**
     * The event carries video ids only, with no post ids or video type.
     */
    private fun trackScrolledToNextVideo(previousVideoId: Long, nextVideoId: Long, isAutoNext: kotlin.Boolean) {
        val params = VideoParamsBuilder()
            .setParam(AUTO_NEXT, isAutoNext)
            .setParam(PREVIOUS_VIDEO_ID, previousVideoId)
            .setParam(NEXT_VIDEO_ID, nextVideoId)
            .setUserUuid(userUuid)
            .build()

        PostAnalytics.trackAction(analytics, "video_roll:next_video", params)
    }


    /**
     * Sends the same event as a manual scroll, but with auto_next true.
     */
    fun trackAutoScrolledToNextVideo(previousVideoId: Long, nextVideoId: Long) {
        trackScrolledToNextVideo(previousVideoId, nextVideoId, isAutoNext = true)
    }

    fun trackSeeMoreVideos() {
        // This is the one event here sent without a parameter map.
        PostAnalytics.trackAction(analytics, "video_roll:see_more_videos")
    }

    fun trackScrolledToPreviousVideo() {
        val params = VideoParamsBuilder()
            .setUserUuid(userUuid)
            .build()

        PostAnalytics.trackAction(analytics, "video_roll:previous_video", params)
    }


    /**
     * These keys are private to this class; the shared ones live in VideoParamsBuilder.
     */
    internal companion object {
        private const val PAGE = "page"
        private const val AUTO_NEXT = "auto_next"
        private const val PREVIOUS_VIDEO_ID = "previous_video_id"
        private const val NEXT_VIDEO_ID = "next_video_id"
    }

}
