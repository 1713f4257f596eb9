/*
 * Holds the Following feed screen's Mavericks state as one immutable data class whose Async fields
 * each track one feed operation's progress and result. Nested types carry those results, while
 * poll voting uses its own sealed Vote steps instead of Async.
 */
package com.belvarex.community.feed.following.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.community.post.data.model.Poll
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reply
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.foundation.mvi.ObfuscatedLog

/**
 * State of the Following feed screen.
 */
data class State(
    /**
     * The loaded feed of posts.
     */
    val loadedFeed: Async<FeedLoaded> = Uninitialized,
    val deletedPost: Async<DeletedPost> = Uninitialized,
    val createdReply: Async<CreatedReply> = Uninitialized,
    val likedPost: Async<LikedPost> = Uninitialized,
    val savedBookmark: Async<SavedBookmark> = Uninitialized,
    val deletedBookmark: Async<DeletedBookmark> = Uninitialized,
    val updatedReaction: Async<UpdateReaction> = Uninitialized,
    val setEditPost: Async<SetEditPost> = Uninitialized,
    val blockedUser: BlockingUser = BlockingUser(),
    val sincePostId: String? = null,
    val voted: Vote = Vote.Idle
) : MavericksState {

    /**
     * Vote moves from Idle to Voting, then to Voted or Error, and every non-idle case keeps the
     * post and poll option ids.
     */
    sealed class Vote {
        data object Idle : Vote()
        data class Voting(val postId: String, val pollOptionId: String) : Vote()
        /**
         * Poll is nullable, so a successful vote may carry no poll.
         */
        data class Voted(val postId: String, val pollOptionId: String, val poll: Poll?) : Vote()
        data class Error(val postId: String, val pollOptionId: String, val error: Throwable) : Vote()
    }

    /**
     * Posts list in the feed with the id to continue loading from.
     */
    data class FeedLoaded(val posts: List<Post>, val sinceId: String?)

    /**
     * User object which is in the process of being blocked.
     */
    data class BlockingUser(
        val user: CommunityUser? = null,
        val isBlocking: Boolean = false
    ) : ObfuscatedLog {
        override fun toString(): String = toObfuscatedString()
    }

    /**
     * These markers carry no data, so only the Async wrapper around them records the outcome.
     */
    object LikedPost
    object SavedBookmark
    object DeletedBookmark
    object UpdateReaction
    object SetEditPost

    /**
     * As a data object, DeletedPost gets a generated toString, unlike the plain objects above.
     */
    data object DeletedPost
    data class CreatedReply(val reply: Reply, val postId: String)
}
