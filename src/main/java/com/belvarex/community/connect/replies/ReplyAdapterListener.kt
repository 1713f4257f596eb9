/*
 * Callbacks that reply list items raise to their host: liking, reply actions, replying, opening a
 * user, expanding a thread, overlay taps and viewing likes.
 */
package com.belvarex.community.connect.replies

import com.belvarex.community.connect.replies.listitems.ReplyListItem
import com.belvarex.community.user.model.CommunityUser

interface ReplyAdapterListener {
    fun userLikedComment(replyListItem: ReplyListItem, hasLiked: Boolean)
    fun showCommentActions(replyListItem: ReplyListItem)
    /**
     * `parentCommentUuid` is nullable, so a reply can be started without a parent uuid.
     */
    fun replyComment(username: String, commentUuid: String, parentCommentUuid: String?)
    fun onUsernameClick(replyUser: CommunityUser)
    fun seeMoreComments(position: Int, parentCommentUuid: String)
    fun overlayClicked()
    fun viewLikes(commentUuid: String)
}
