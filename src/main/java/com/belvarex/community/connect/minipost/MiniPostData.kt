package com.belvarex.community.connect.minipost

/**
 * Keeps global data during navigation between home and mini post.
 */
object MiniPostData {
    var isFromMiniPost = false
    var postUuid: String? = null

    /**
     * Clears both values so a later navigation is not treated as coming from a mini post.
     */
    fun reset() {
        isFromMiniPost = false
        postUuid = null
    }
}
