/*
 * Holds the Mavericks screen state for the trending feed. Each network-backed action, such as
 * deleting, replying, liking, bookmarking, following, or loading groups and the feed, is an Async
 * value that starts as Uninitialized. Poll voting and user blocking use their own types instead.
 * Private fields can be read only by code inside State.
 */
package com.belvarex.community.feed.trending.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.Poll
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reply
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.foundation.mvi.ObfuscatedLog

data class State(
    val deletedPost: Async<Boolean> = Uninitialized,
    val createdReply: Async<CreatedReply> = Uninitialized,
    private val likedPost: Async<Boolean> = Uninitialized,
    private val savedBookmark: Async<SavedBookmark> = Uninitialized,
    private val deletedBookmark: Async<DeletedBookmark> = Uninitialized,
    private val updatedReaction: Async<UpdateReaction> = Uninitialized,
    val setEditPost: Async<SetEditPost> = Uninitialized,
    val blockedUser: BlockingUser = BlockingUser(),
    val voted: Vote = Vote.Idle,
    private val followedUser: Async<FollowedUser> = Uninitialized,
    val loadedGroups: Async<LoadedGroups> = Uninitialized,
    val loadedFeed: Async<FeedLoaded> = Uninitialized,
    val showGlp1Dialog: Async<Boolean> = Uninitialized,
    val glp1GroupJoinedStatus: Async<Glp1GroupJoinedStatus> = Uninitialized
) : MavericksState {

    /**
     * Tracks one poll vote as Idle, Voting, Voted or Error. Each non-idle case keeps the post and
     * option ids, so a result can be matched to its poll. The poll in Voted may be null.
     */
    sealed class Vote {
        data object Idle : Vote()
        data class Voting(
            val postId: String,
            val pollOptionId: String
        ) : Vote()

        data class Voted(
            val postId: String,
            val pollOptionId: String,
            val poll: Poll?
        ) : Vote()

        data class Error(
            val postId: String,
            val pollOptionId: String,
            val error: Throwable
        ) : Vote()
    }

    data class CreatedReply(val reply: Reply, val postId: String)

    data class LoadedGroups(val groups: List<Group>?)
    data class FeedLoaded(val posts: List<Post>)

    data class BlockingUser(val user: CommunityUser? = null, val isBlocking: Boolean = false) : ObfuscatedLog {
        override fun toString() = toObfuscatedString()
    }

    /**
     * These data-less objects only mark that an action succeeded.
     */
    object SetEditPost
    object DeletedBookmark
    object SavedBookmark
    object UpdateReaction
    object FollowedUser
    object Glp1GroupJoinedStatus
}
