package com.belvarex.community.common.streams.listeners

import androidx.fragment.app.DialogFragment

import com.belvarex.community.connect.post.model.Post
import com.belvarex.community.connect.profile.model.ConnectUser

interface StreamAdapterListener {
    //core post stream listeners
    fun onCreateComment(comment: String, post: Post)
    fun onLikeClicked(post: Post, userLiked: Boolean)
    fun onUserProfileClicked(user: ConnectUser, post: Post?)
    fun onPostExpanded(post: Post)
    fun onCommentClicked(post: Post, position: Int)

    //actions
    fun onReportPost(reportedPost: Post)
    /**
     * Each list-changing action passes the updated post list so the host can replace its copy.
     */
    fun onBlockUser(user: ConnectUser, newPosts: List<Post>)
    fun onFollowUser(user: ConnectUser)
    fun onUnfollowUser(user: ConnectUser)
    fun onPinPost(newPosts: List<Post>, pinnedPost: Post)
    fun onUnpinPost(newPosts: List<Post>, unpinnedPost: Post)
    /**
     * Position is the deleted post's index in the list before removal.
     */
    fun onDeletePost(position: Int, newPosts: List<Post>, deletedPost: Post)

    //whether the stream shows the fast follow button
    fun shouldShowFastFollowButton(): Boolean

    //called when the comment input gains or loses focus
    fun onCommentFocus(hasFocus: Boolean)
    /**
     * Returns the posts currently held by the host.
     */
    fun posts(): List<Post>
    fun onOptionsClicked(fragment: DialogFragment)
}
