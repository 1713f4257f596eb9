/*
 * Holds the immutable screen state for a user profile feed as a Mavericks state, with one field
 * per operation. Most operations are tracked as Async values that start at Uninitialized, so each
 * request's loading, success or failure is read from its own field. Poll voting and blocking use
 * their own types instead, which keep the target post, option or user alongside the progress.
 */
package com.belvarex.community.feed.userprofile.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.community.feed.userprofile.presentation.model.MemberFieldsUiModel
import com.belvarex.community.post.data.model.Poll
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reply
import com.belvarex.community.user.model.CommunityUser

data class State(
    val loadedFeed: Async<FeedLoaded> = Uninitialized,
    val loadedUser: Async<UserLoaded> = Uninitialized,
    val createdReply: Async<CreatedReply> = Uninitialized,
    val likedPost: Async<LikedPost> = Uninitialized,
    val savedBookmark: Async<SavedBookmark> = Uninitialized,
    val deletedBookmark: Async<DeletedBookmark> = Uninitialized,
    val updatedReaction: Async<UpdateReaction> = Uninitialized,
    val setEditPost: Async<SetEditPost> = Uninitialized,
    val deletedPost: Async<DeletedPost> = Uninitialized,
    val relationship: Async<Relationship> = Uninitialized,
    val blockedUser: BlockingUser = BlockingUser(),
    val voted: Vote = Vote.Idle,
    val loadedFollowing: Async<LoadedFollowing> = Uninitialized,
    val loadedFollowers: Async<LoadedFollowers> = Uninitialized
) : MavericksState {

    /**
     * Every state past Idle carries postId and pollOptionId, so progress and errors can be tied to
     * a single poll option; Voted's poll may still be null.
     */
    sealed class Vote {
        object Idle : Vote()
        data class Voting(val postId: String, val pollOptionId: String) : Vote()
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

    data class UserLoaded(
        val user: CommunityUser?,
        val memberFields: MemberFieldsUiModel?,
        val dietaryTags: String?
    )

    data class Relationship(
        val user: CommunityUser
    )
    data class FeedLoaded(
        val posts: List<Post>
    )

    data class CreatedReply(
        val reply: Reply,
        val postId: String
    )

    /**
     * Carries no data, like the other objects below, so reaching Success on its Async field is the
     * only sign the action finished.
     */
    object LikedPost

    object SavedBookmark

    object DeletedBookmark

    /**
     * Not wrapped in Async; the default means no user and not blocking.
     */
    data class BlockingUser(
        val user: CommunityUser? = null,
        val isBlocking: Boolean = false
    )

    object UpdateReaction

    object SetEditPost

    object DeletedPost

    data class LoadedFollowing(
        val following: List<CommunityUser> = emptyList()
    )

    data class LoadedFollowers(
        val followers: List<CommunityUser> = emptyList()
    )
}
