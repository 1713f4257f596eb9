/*
 * Builds a map of video analytics parameters by chaining setters. The setters cover the user id,
 * the post and video ids, the video type, autoplay and any custom key.
 */
package com.belvarex.community.studio.analytics

import com.belvarex.community.connect.post.model.Post
import com.belvarex.foundation.video.analytics.BrightcoveAnalytics

class VideoParamsBuilder {
    /**
     * Insertion order is kept. Setting a key again replaces its value but keeps its first
     * position.
     */
    private val params = LinkedHashMap<String, Any?>()

    fun setUserUuid(userUuid: String): VideoParamsBuilder {
        params["UUID"] = userUuid
        return this
    }

    fun setPostIds(post: Post): VideoParamsBuilder {
        params["post_id"] = post.uuid
        params["video_id"] = post.videoId
        return this
    }

    fun setVideoType(post: Post): VideoParamsBuilder {
        params["video_type"] = getVideoType(post)
        return this
    }

    /**
     * Returns "WWGC" when the post's video URI is a Brightcove URI, and "UGC" otherwise.
     */
    private fun getVideoType(post: Post): String {
        return if (isWWGCVideo(post)) "WWGC" else "UGC"
    }

    private fun isWWGCVideo(post: Post): Boolean {
        return BrightcoveAnalytics.isBrightcoveUri(post.videoUri)
    }

    fun setAutoPlay(autoPlayEnabled: Boolean): VideoParamsBuilder {
        params["autoplay"] = autoPlayEnabled
        return this
    }

    fun setParam(paramKey: String, paramValue: Any?): VideoParamsBuilder {
        params[paramKey] = paramValue
        return this
    }

    /**
     * Returns the builder's own map rather than a copy, so later setter calls also change maps
     * already returned.
     */
    fun build(): Map<String, Any?> {
        return params
    }
}
