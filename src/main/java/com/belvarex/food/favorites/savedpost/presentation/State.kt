/*
 * Holds the saved-posts screen state: a loading flag, Async results for the load and delete
 * requests, and two failure flags derived from those results.
 */
package com.belvarex.food.favorites.savedpost.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.community.post.data.model.Post

internal data class State(
    val isLoading: Boolean = false,
    val loadedSavedPosts: Async<SavedPostsLoaded> = Uninitialized,
    val deletedBookmark: Async<DeletedBookmark> = Uninitialized
) : MavericksState {
    /**
     * This is computed at construction, so every copy recomputes it from its own Async values.
     */
    val error: Boolean = loadedSavedPosts is Fail
    val errorDeleteBookmark: Boolean = deletedBookmark is Fail

    data class SavedPostsLoaded(val posts: List<Post>)

    object DeletedBookmark
}
