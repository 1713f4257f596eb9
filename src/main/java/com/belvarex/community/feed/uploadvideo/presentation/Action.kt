package com.belvarex.community.feed.uploadvideo.presentation

/**
 * View model inputs: load a post by id, or reset state.
 */
sealed class Action {
    data class LoadPost(val postId: String) : Action()
    object CleanState : Action()
}
