/*
 * Holds the screen's one async field: the loaded post, Uninitialized until a load starts.
 */
package com.belvarex.community.feed.uploadvideo.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.community.post.data.model.Post

data class State(val loadedPost: Async<PostLoaded> = Uninitialized) : MavericksState {
    data class PostLoaded(val post: Post)
}
