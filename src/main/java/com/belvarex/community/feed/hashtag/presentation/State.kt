/*
 * Holds one immutable Mavericks state for a feed screen: the loaded posts, the async status of
 * each post action (delete, reply, like, bookmark, reaction, edit, follow), the user-blocking
 * status and the poll-vote status.
 */
package com.belvarex.community.feed.hashtag.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.community.post.data.model.Poll
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reply
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.foundation.mvi.ObfuscatedLog

/**
 * Every Async field starts as Uninitialized, meaning that action has not been requested yet.
 */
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
    val followedUser: Async<FollowedUser> = Uninitialized
) : MavericksState {

    /**
     * These data-less objects serve only as Async result types, so the state records loading,
     * success or failure but no payload.
     */
    object DeletedPost
    object LikedPost
    object SavedBookmark
    object DeletedBookmark
    object SetEditPost
    object UpdateReaction
    object FollowedUser
    /**
     * With defaults, no user is set and isBlocking is false.
     */
    data class BlockingUser(
        val user: CommunityUser? = null,
        val isBlocking: Boolean = false
    ) : ObfuscatedLog {
        // Keeps user details out of logs.
        override fun toString(): String = toObfuscatedString()
    }

    /**
     * Every case except Idle carries postId and pollOptionId, tying the status to one poll option;
     * Voted's poll may be null.
     */
    sealed class Vote {
        object Idle : Vote()
        data class Voting(val postId: String, val pollOptionId: String) : Vote()
        data class Voted(val postId: String, val pollOptionId: String, val poll: Poll?) : Vote()
        data class Error(val postId: String, val pollOptionId: String, val error: Throwable) : Vote()
    }

    /**
     * Pairs the new reply with the id of the post it belongs to.
     */
    data class CreatedReply(
        val reply: Reply,
        val postId: String
    )

    data class FeedLoaded(
        val posts: List<Post>,
    )
}
