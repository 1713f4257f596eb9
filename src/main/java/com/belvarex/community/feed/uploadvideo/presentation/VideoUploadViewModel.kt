/*
 * Routes each Action to a handler. LoadPost fetches a post through PostUseCase into loadedPost,
 * and CleanState restores the default State.
 */
package com.belvarex.community.feed.uploadvideo.presentation

import com.belvarex.community.post.domain.PostUseCase
import com.belvarex.mavericks.BaseViewModel

class VideoUploadViewModel(
    private val postUseCase: PostUseCase
) : BaseViewModel<Action, State>(State()) {
    override fun handleAction(action: Action) {
        when (action) {
            is Action.LoadPost -> handleLoadPost(action)
            is Action.CleanState -> handleCleanState()
        }
    }

    private fun handleLoadPost(action: Action.LoadPost) {
        // execute sets loadedPost to Loading first. It then sets Success with the PostLoaded, or
        // Fail if loadPost throws.
        suspend {
            val post = postUseCase.loadPost(action.postId, null)
            State.PostLoaded(post)
        }.execute { result -> copy(loadedPost = result) }
    }

    private fun handleCleanState() {
        setState { State() }
    }
}
