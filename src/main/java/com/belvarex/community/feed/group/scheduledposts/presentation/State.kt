/*
 * Holds the scheduled-posts screen state as a Mavericks Async value that stays Uninitialized until
 * the first load runs.
 */
package com.belvarex.community.feed.group.scheduledposts.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.community.post.data.model.Post

data class State(
    val loadedScheduledPosts: Async<LoadedScheduledPosts> = Uninitialized
) : MavericksState {

    /**
     * The view model fills posts from the use case's non-null list.
     */
    data class LoadedScheduledPosts(val posts: List<Post>?)
}
