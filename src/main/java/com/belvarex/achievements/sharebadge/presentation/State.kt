/*
 * Holds the async results of the image save and the post submission, plus two flags derived from
 * them.
 */
package com.belvarex.achievements.sharebadge.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.community.post.data.model.Post
import java.io.File

data class State(
    val saveImageToDisk: Async<File> = Uninitialized,
    val postSubmitted: Async<Post> = Uninitialized
) : MavericksState {
    /**
     * Both flags are recomputed each time a new State is copied. For example, a save that is
     * Loading makes isLoading true whatever the post's status is.
     */
    val isLoading: Boolean = saveImageToDisk is Loading || postSubmitted is Loading
    val isError: Boolean = saveImageToDisk is Fail || postSubmitted is Fail
}
