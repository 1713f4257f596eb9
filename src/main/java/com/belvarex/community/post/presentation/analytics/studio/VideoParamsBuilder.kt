/*
 * Builds the parameter map for video analytics events. Fluent setters write fixed keys into one
 * shared map. The video type is derived from the post's video URI through VideoAnalytics. setParam
 * adds any other key, and build hands back that same map.
 */
package com.belvarex.community.post.presentation.analytics.studio

import com.belvarex.community.post.data.model.Post

class VideoParamsBuilder {

    /**
     * If a key is set twice, the later value replaces the earlier one.
     */
    private val params: MutableMap<String, Any> = mutableMapOf()

    fun setUserUuid(userUuid: String): VideoParamsBuilder {
        params[UUID] = userUuid
        return this
    }

    fun setPostIds(post: Post): VideoParamsBuilder {
        params[POST_ID] = post.uuid
        params[VIDEO_ID] = post.videoId
        return this
    }

    fun setVideoType(post: Post): VideoParamsBuilder {
        params[VIDEO_TYPE] = post.videoType
        return this
    }

    /**
     * A URI on a listed host gives WWGC. Any other URI, including a null one, gives UGC.
     */
    private val Post.videoType get() = if (isWWGCVideo()) WWGC else UGC

    private fun Post.isWWGCVideo() = VideoAnalytics.isBrightcoveUri(videoUri)

    fun setAutoPlay(autoPlayEnabled: kotlin.Boolean): VideoParamsBuilder {
        params[AUTO_PLAY] = autoPlayEnabled
        return this
    }

    fun setParam(paramKey: kotlin.String, paramValue: Any): VideoParamsBuilder {
        params[paramKey] = paramValue
        return this
    }

    /**
     * Returns the builder's own map, so any setter called after build changes the returned map.
     */
    fun build() = params

    internal companion object {

        const val POST_ID = "post_id"
        const val VIDEO_ID = "video_id"
        const val VIDEO_TYPE = "video_type"
        const val UGC = "UGC"
        const val WWGC = "WWGC"
        const val UUID = "UUID"
        const val AUTO_PLAY = "autoplay"
    }

}
