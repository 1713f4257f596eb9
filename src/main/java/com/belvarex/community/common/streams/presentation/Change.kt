/*
 * Sealed set of feed and post states: singleton idle, loading and error markers, plus data classes
 * that carry the loaded posts or the single post.
 */
package com.belvarex.community.common.streams.presentation

import com.belvarex.community.connect.post.model.Post

sealed class Change {

    object Idle : Change()
    /**
     * Feed and single-post loads each have their own loading and error objects.
     */
    object LoadingFeed : Change()
    object LoadingPost : Change()
    data class TrendingLoaded(val posts: List<Post>) : Change()
    data class NewLoaded(val posts: List<Post>) : Change()
    data class FollowingLoaded(val posts: List<Post>) : Change()
    data class PostLoaded(val post: Post) : Change()
    object ErrorLoadingFeed : Change()
    object ErrorLoadingPost : Change()
}
