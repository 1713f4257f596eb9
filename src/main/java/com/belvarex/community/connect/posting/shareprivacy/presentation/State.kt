/*
 * Holds whether the posting user is private and the async outcome of the submit, starting as not
 * private and Uninitialized.
 */
package com.belvarex.community.connect.posting.shareprivacy.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.community.post.data.model.Post

data class State(
    val isPrivateUser: Boolean = false,
    val submittedPost: Async<SubmittedPost> = Uninitialized
) : MavericksState {
    data class SubmittedPost(val post: Post)
}
