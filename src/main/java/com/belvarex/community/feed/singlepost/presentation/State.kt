/*
 * Holds the Mavericks state for one post's screen. Loading, deleting, replying, liking,
 * bookmarking, reacting and edit setup each get their own Async field, starting at Uninitialized.
 * Blocking a user and poll voting use plain types instead. The marker objects carry no data; they
 * only mark success.
 */
package com.belvarex.community.feed.singlepost.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.community.post.data.model.Poll
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reply
import com.belvarex.community.user.model.CommunityUser

data class State(
    val loadedPost: Async<LoadedPost> = Uninitialized,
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

    data class LoadedPost(val post: Post)

    data class CreatedReply(val reply: Reply, val postId: String)

    /**
     * Both fields have defaults, so BlockingUser() means no user is selected and nothing is
     * blocking.
     */
    data class BlockingUser(val user: CommunityUser? = null, val isBlocking: Boolean = false)

    object DeletedPost

    object LikedPost

    object SavedBookmark

    object DeletedBookmark

    object UpdateReaction

    object SetEditPost

    /**
     * Error, Voting and Voted all carry the post and poll option ids, tying the status to one
     * option of one post.
     */
    sealed class Vote {
        object Idle : Vote()

        data class Error(
            val postId: String,
            val pollOptionId: String,
            val error: Throwable,
        ) : Vote()

        data class Voting(
            val postId: String,
            val pollOptionId: String,
        ) : Vote()

        /**
         * The poll is nullable, so a Voted state can exist without an updated Poll.
         */
        data class Voted(
            val postId: String,
            val pollOptionId: String,
            val poll: Poll?,
        ) : Vote()
    }

}
