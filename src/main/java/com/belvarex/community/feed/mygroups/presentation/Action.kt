/*
 * Lists every intent the My Groups feed presentation can dispatch, and because the class is sealed
 * a when over Action must cover each case.
 */
package com.belvarex.community.feed.mygroups.presentation

import com.belvarex.community.post.data.model.Post
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.foundation.mvi.ObfuscatedLog

sealed class Action {
    data class UpdateReaction(val post: Post) : Action()
    data class SaveBookmark(val post: Post) : Action()
    data class DeleteBookmark(val post: Post) : Action()
    data class LikePost(val post: Post, val liked: Boolean) : Action()
    data class Vote(val pollOptionId: String, val postId: String) : Action()
    data class Reply(val postId: String, val content: String) : Action()
    data class SetEditPost(val post: Post) : Action()
    /**
     * Carries the same four paging arguments, in the same order, as MyGroupsFeedUseCase.loadPosts.
     */
    data class LoadFeed(
        val sinceId: String?,
        val isp: Int?,
        val ip: Int?,
        val count: Int?
    ) : Action()

    data class DeletePost(val postId: String) : Action()
    data class BlockUser(val user: CommunityUser) : Action(), ObfuscatedLog {
        override fun toString(): String = toObfuscatedString()
    }
    object CleanState : Action()
}
