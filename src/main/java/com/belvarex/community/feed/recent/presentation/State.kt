/*
 * Holds the recent-feed screen's Mavericks state as one immutable snapshot. Each operation's
 * progress is an Async value that starts Uninitialized. Blocking and poll voting use their own
 * small types. New states come from copying this class with one field changed.
 */
package com.belvarex.community.feed.recent.presentation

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
    private val likedPost: Async<LikedPost> = Uninitialized,
    private val savedBookmark: Async<SavedBookmark> = Uninitialized,
    private val deletedBookmark: Async<DeletedBookmark> = Uninitialized,
    private val updatedReaction: Async<UpdateReaction> = Uninitialized,
    val setEditPost: Async<SetEditPost> = Uninitialized,
    val blockedUser: BlockingUser = BlockingUser(),
    val voted: Vote = Vote.Idle,
    private val followedUser: Async<FollowedUser> = Uninitialized,
) : MavericksState {
    data class FeedLoaded(
        val posts: List<Post>
    ) : ObfuscatedLog {
        /**
         * Replaces the generated data-class toString, which would print every post in the list.
         */
        override fun toString(): String = toObfuscatedString()
    }

    /**
     * Marker results carry no data, so only the Async wrapper's loading, success or failure
     * matters.
     */
    object DeletedPost

    data class CreatedReply(
        val reply: Reply,
        val postId: String
    )

    object LikedPost
    object SavedBookmark
    object DeletedBookmark
    object UpdateReaction
    object SetEditPost

    /**
     * The defaults, no user and not blocking, describe the idle case.
     */
    data class BlockingUser(
        val user: CommunityUser? = null,
        val isBlocking: Boolean = false
    ) : ObfuscatedLog {
        override fun toString(): String = toObfuscatedString()
    }

    /**
     * A single field tracks one vote at a time, and each non-idle case keeps postId so the result
     * can be matched to its post.
     */
    sealed class Vote {
        data object Idle : Vote()
        data class Voting(val postId: String, private val pollOptionId: String) : Vote()
        data class Voted(val postId: String, private val pollOptionId: String, val poll: Poll?) : Vote()
        data class Error(val postId: String, val pollOptionId: String, private val error: Throwable) : Vote()
    }

    object FollowedUser
}
