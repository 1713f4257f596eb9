package com.belvarex.community.connect.posting.createpost.presentation

import com.airbnb.mvrx.MavericksState
import com.belvarex.community.post.data.model.Post
import com.belvarex.postmanager.model.TempMedia

/**
 * Mavericks state for post creation. Every field has a default so the initial state can be built
 * empty; transferId stays null until checked.
 */
data class State(
        val post: Post? = null,
        val isDirty: Boolean = false,
        val postTempMedia: TempMedia? = null,
        val isPinned: Boolean = false,
        val scheduledTime: Long? = null,
        val isValid: Boolean = false,
        val isDiscarded: Boolean = false,
        val postCreated: PostCreated = PostCreated(),
        val transferId: Boolean? = null,
        val error: Throwable? = null
) : MavericksState {

    /**
     * Submission result kept apart from the screen-level error, so loading, the created post and
     * its failure are tracked together.
     */
    data class PostCreated(
            val loading: Boolean = false,
            val post: Post? = null,
            val error: Throwable? = null
    )

}
