/*
 * Lists the requests the Following feed sends to its view model: one data class per request that
 * carries values, and CleanState as a single object. FollowingFeedFragment dispatches LoadFeed,
 * SetEditPost, BlockUser and DeletePost.
 */
package com.belvarex.community.feed.following.presentation

import com.belvarex.community.post.data.model.Post
import com.belvarex.community.user.model.CommunityUser

/**
 * What the Following feed asks of its view model.
 */
sealed class Action {
    /**
     * sinceId is the uuid of the last post already shown, or null for the first page.
     */
    data class LoadFeed(val sinceId: String?, val isp: Int?, val ip: Int?, val count: Int?) : Action()
    data class DeletePost(val postId: String) : Action()
    data class Reply(val postId: String, val content: String) : Action()
    data class BlockUser(val user: CommunityUser) : Action()
    data class LikePost(val post: Post, val liked: Boolean) : Action()
    data class UpdateReaction(val post: Post) : Action()
    data class SetEditPost(val post: Post) : Action()
    data class SaveBookmark(val post: Post) : Action()
    data class DeleteBookmark(val post: Post) : Action()
    data class Vote(val pollOptionId: String, val postId: String) : Action()
    data object CleanState : Action()
}
