/*
 * Holds the Mavericks state for a feed of posts. Eight user actions each get their own Async
 * field, which starts at Uninitialized. Blocking a user and voting in a poll use plain types
 * instead of Async.
 */
package com.belvarex.community.feed.mygroups.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.community.post.data.model.Poll
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reply
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.foundation.mvi.ObfuscatedLog

data class State(
    val loadedFeed: Async<FeedLoaded> = Uninitialized,
    val deletedPost: Async<DeletedPost> = Uninitialized,
    val createdReply: Async<CreatedReply> = Uninitialized,
    val likedPost: Async<LikedPost> = Uninitialized,
    val savedBookmark: Async<SavedBookmark> = Uninitialized,
    val deletedBookmark: Async<DeletedBookmark> = Uninitialized,
    val updatedReaction: Async<UpdateReaction> = Uninitialized,
    val setEditPost: Async<SetEditPost> = Uninitialized,
    val blockedUser: BlockingUser = BlockingUser(),
    val voted: Vote = Vote.Idle,
) : MavericksState {
    data class FeedLoaded(val posts: List<Post>)

    /**
     * Marker objects like this carry no data, so only the Async status of their field shows that
     * the action succeeded.
     */
    object DeletedPost

    object UpdateReaction

    /**
     * Keeps postId beside the reply so the new reply can be tied to the post it belongs to.
     */
    data class CreatedReply(val reply: Reply, val postId: String)

    object SavedBookmark

    object DeletedBookmark

    object LikedPost

    object SetEditPost

    data class BlockingUser(
        val user: CommunityUser? = null,
        val isBlocking: Boolean = false,
    ) : ObfuscatedLog {
        override fun toString(): String = toObfuscatedString()
    }

    /**
     * Holds one vote at a time. Every state except Idle carries the postId and pollOptionId, and
     * the poll in Voted may be null.
     */
    sealed class Vote {
        object Idle : Vote()
        data class Voting(val postId: String, val pollOptionId: String) : Vote()
        data class Voted(val postId: String, val pollOptionId: String, val poll: Poll?) : Vote()
        data class Error(
            val postId: String,
            val pollOptionId: String,
            val error: Throwable,
        ) : Vote()
    }
}
