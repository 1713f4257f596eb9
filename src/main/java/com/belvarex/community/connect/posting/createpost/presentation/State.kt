package com.belvarex.community.connect.posting.createpost.presentation

import com.airbnb.mvrx.MavericksState
import com.belvarex.community.post.data.model.Post
import com.belvarex.postmanager.model.TempMedia

/**
 * Mavericks state for post creation. Every field has a default so the initial state can be built
 * empty; canCreatePost stays null until checked.
 */
data class State(
        val loadedPost: Post? = null,
        val postContentChanged: Boolean = false,
        val postTempMedia: TempMedia? = null,
        val isPinned: Boolean = false,
        val postScheduledDate: Long? = null,
        val isPostValid: Boolean = false,
        val postDiscarded: Boolean = false,
        val createdPost: PostCreated = PostCreated(),
        val canCreatePost: Boolean? = null,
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
