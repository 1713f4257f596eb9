/*
 * Lists the actions LikesViewModel handles, with what a comment-likes load needs.
 */
package com.belvarex.community.connect.likedusers.presentation

sealed class Action {
    data class LoadLikes(val commentId: String, val parentId: String?, val sinceDate: Long?) :
        Action()
}
