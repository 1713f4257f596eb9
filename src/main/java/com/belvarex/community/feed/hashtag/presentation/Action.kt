/*
 * Lists the actions the hashtag feed presentation layer handles: loading a hashtag feed, either
 * across the community or within one group, and acting on posts, polls, bookmarks and users.
 * Because the class is sealed, a `when` over Action can cover every case without an else branch.
 */
package com.belvarex.community.feed.hashtag.presentation

import com.belvarex.community.post.data.model.Post
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.foundation.mvi.ObfuscatedLog

sealed class Action {

    data class LoadFeedForHashTag(val hashTag: String, val sinceId: String?, val ip: Int?) : Action()

    data class LoadGroupFeedForHashTag(
        val groupId: String,
        val hashTag: String,
        val sinceId: String?,
        val ip: Int?
    ) : Action()

    data class LikePost(val post: Post, val liked: Boolean) : Action()

    data class DeletePost(val postId: String) : Action()

    data class SetEditPost(val post: Post) : Action()

    data class Reply(val postId: String, val content: String) : Action()

    data class Vote(val pollOptionId: String, val postId: String) : Action()

    /**
     * Carries no data, so a single object instance serves every use.
     */
    object CleanState : Action()

    data class FollowUser(val post: Post) : Action()

    data class BlockUser(val user: CommunityUser) : Action(), ObfuscatedLog {
        override fun toString(): String {
            return this.toObfuscatedString()
        }
    }

    data class SaveBookmark(val post: Post) : Action()

    data class DeleteBookmark(val post: Post) : Action()

    data class UpdateReaction(val post: Post) : Action()
}
