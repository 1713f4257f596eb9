/*
 * Reports video roll screen views and actions to an AbstractAnalytics instance, building each
 * payload with VideoParamsBuilder. Every event except the see-more-videos action carries the user
 * UUID given at construction. Most events also carry post ids, and the entry, initiate and play
 * events add the video type and the autoplay flag. The roll itself and its comments are sent as
 * page names, and everything else is sent as actions.
 */
package com.belvarex.community.studio.videoroll

import com.belvarex.community.common.analytics.CommunityAnalytics
import com.belvarex.community.connect.post.model.Post
import com.belvarex.community.studio.analytics.VideoParamsBuilder
import com.belvarex.foundation.analytics.AbstractAnalytics

class VideoRollAnalytics(
    private val analytics: AbstractAnalytics,
    private val userUuid: String,
    private val autoPlayEnabled: Boolean
) : CommunityAnalytics() {

    /**
     * Sent as a page view when the roll opens, tagged with the post it opened on.
     */
    fun trackEntered(initialPost: Post) {
        analytics.trackPageName(
            "connect:video_roll",
            VideoParamsBuilder()
                .setPostIds(initialPost)
                .setVideoType(initialPost)
                .setUserUuid(userUuid)
                .setAutoPlay(autoPlayEnabled)
                .build()
        )
    }

    /**
     * videosPlayed is sent as total_plays, and post supplies the ids sent with the exit.
     */
    fun trackExited(post: Post, videosPlayed: Int) {
        analytics.trackAction(
            "video_roll:exit",
            VideoParamsBuilder()
                .setUserUuid(userUuid)
                .setPostIds(post)
                .setParam("total_plays", videosPlayed)
                .build()
        )
    }

    fun trackVideoInitiated(post: Post) {
        trackVideoEvent("video_roll:video_initiate", post)
    }

    fun trackVideoPlayed(post: Post) {
        trackVideoEvent("video_roll:video_play", post)
    }

    /**
     * Shared by the initiate and play events, which differ only in event name.
     */
    private fun trackVideoEvent(eventName: String, post: Post) {
        analytics.trackAction(
            eventName,
            VideoParamsBuilder()
                .setUserUuid(userUuid)
                .setVideoType(post)
                .setPostIds(post)
                .setAutoPlay(autoPlayEnabled)
                .build()
        )
    }

    fun trackPostLiked(post: Post) {
        analytics.trackAction(
            "video_roll:post_like",
            VideoParamsBuilder()
                .setUserUuid(userUuid)
                .setPostIds(post)
                .build()
        )
    }

    /**
     * commentsPage is sent as the page parameter, and unlike the other comment event this is a
     * page view.
     */
    fun trackCommentsEntered(post: Post, commentsPage: Int) {
        analytics.trackPageName(
            "video_roll:comments",
            VideoParamsBuilder()
                .setUserUuid(userUuid)
                .setPostIds(post)
                .setParam("page", commentsPage)
                .build()
        )
    }

    fun trackCommentSubmitted(post: Post) {
        analytics.trackAction(
            "video_roll:comment",
            VideoParamsBuilder()
                .setUserUuid(userUuid)
                .setPostIds(post)
                .build()
        )
    }

    fun trackPostExpanded(post: Post) {
        analytics.trackAction(
            "video_roll:post_see_more",
            VideoParamsBuilder()
                .setUserUuid(userUuid)
                .setPostIds(post)
                .build()
        )
    }

    /**
     * A manual scroll, reported with auto_next false.
     */
    fun trackScrolledToNextVideo(previousVideoId: Long, nextVideoId: Long) {
        trackScrolledToNextVideo(previousVideoId, nextVideoId, false)
    }

    /**
     * The next-video event carries both video ids and the auto_next flag, but no post ids or video
     * type.
     */
    private fun trackScrolledToNextVideo(previousVideoId: Long, nextVideoId: Long, autoNext: Boolean) {
        analytics.trackAction(
            "video_roll:next_video",
            VideoParamsBuilder()
                .setParam("auto_next", autoNext)
                .setParam("previous_video_id", previousVideoId)
                .setParam("next_video_id", nextVideoId)
                .setUserUuid(userUuid)
                .build()
        )
    }

    /**
     * The same event as a manual scroll, with auto_next true.
     */
    fun trackAutoScrolledToNextVideo(previousVideoId: Long, nextVideoId: Long) {
        trackScrolledToNextVideo(previousVideoId, nextVideoId, true)
    }

    /**
     * Sent with no parameters at all, not even the user UUID.
     */
    fun trackSeeMoreVideos() {
        analytics.trackAction("video_roll:see_more_videos")
    }

    /**
     * Only the user UUID is sent, with no video ids, unlike the next-video event.
     */
    fun trackScrolledToPreviousVideo() {
        analytics.trackAction(
            "video_roll:previous_video",
            VideoParamsBuilder()
                .setUserUuid(userUuid)
                .build()
        )
    }

    fun trackMemberProfileViewed(post: Post) {
        analytics.trackAction(
            "video_roll:member_profile",
            VideoParamsBuilder()
                .setPostIds(post)
                .setUserUuid(userUuid)
                .build()
        )
    }
}
