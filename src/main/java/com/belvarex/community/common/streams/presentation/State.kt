/*
 * Screen states for feed and post loading: objects for states without data, data classes for
 * loaded results.
 */
package com.belvarex.community.common.streams.presentation

import com.belvarex.community.connect.post.model.Post
import com.belvarex.foundation.mvi.BaseState

sealed class State : BaseState {
    object Idle : State()
    object LoadingFeed : State()
    object LoadingPost : State()
    /**
     * Being a data class, two emissions with equal post lists count as duplicates.
     */
    data class TrendingLoaded(val posts: List<Post>) : State()
    data class NewLoaded(val posts: List<Post>) : State()
    data class FollowingLoaded(val posts: List<Post>) : State()
    data class PostLoaded(val post: Post) : State()
    object ErrorLoadingFeed : State()
    object ErrorLoadingPost : State()
}
