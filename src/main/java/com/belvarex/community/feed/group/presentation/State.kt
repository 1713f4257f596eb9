/*
 * Holds the group-feed screen's Mavericks state as one immutable data class in which each feed
 * action has its own Async field, starting as Uninitialized, so that loading, success or failure
 * of one action is tracked apart from the others. Blocking and poll voting use their own plain
 * types instead of Async.
 */
package com.belvarex.community.feed.group.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.Poll
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reply
import com.belvarex.community.user.model.CommunityUser

data class State(
    val loadedGroup: Async<LoadedGroup> = Uninitialized,
    val loadedFeed: Async<FeedLoaded> = Uninitialized,
    val setAuthentication: Async<SetAuthentication> = Uninitialized,
    val deletedPost: Async<DeletedPost> = Uninitialized,
    val createdReply: Async<CreatedReply> = Uninitialized,
    val likedPost: Async<LikedPost> = Uninitialized,
    val savedBookmark: Async<SavedBookmark> = Uninitialized,
    val deletedBookmark: Async<DeletedBookmark> = Uninitialized,
    val updatedReaction: Async<UpdateReaction> = Uninitialized,
    val setEditPost: Async<SetEditPost> = Uninitialized,
    val pinnedPost: Async<PinnedPost> = Uninitialized,
    val unPinnedPost: Async<UnPinnedPost> = Uninitialized,
    val loadedScheduledPost: Async<LoadedScheduledPost> = Uninitialized,
    val blockedUser: BlockingUser = BlockingUser(),
    val voted: Vote = Vote.Idle
) : MavericksState {
    data class LoadedGroup(val group: Group)
    /**
     * Defaults to no user and not blocking; user is nullable so the idle value needs no
     * placeholder user.
     */
    data class BlockingUser(val user : CommunityUser? = null, val isBlocking : Boolean = false)
    object SetEditPost
    object UpdateReaction
    data class PinnedPost(val post : Post)
    data class UnPinnedPost(val post : Post)
    /**
     * Every state except Idle carries postId and pollOptionId, so a vote in progress, finished or
     * failed can be matched to one poll option.
     */
    sealed class Vote{
        object Idle : Vote()
        data class Voting(val postId : String, val pollOptionId : String) : Vote()
        /**
         * poll is nullable, so a finished vote may carry no updated poll.
         */
        data class Voted(val postId : String, val pollOptionId : String, val poll: Poll?) : Vote()
        data class Error(val postId : String, val pollOptionId : String, val error: Throwable) : Vote()
    }
    data class CreatedReply(val reply: Reply, val postId: String)
    data class FeedLoaded(val posts : List<Post>)
    data class LoadedScheduledPost(val posts : List<Post>)
    /**
     * These singleton results carry no data; wrapped in Success they only mark the action as done.
     */
    object DeletedPost
    object LikedPost
    object SavedBookmark
    object DeletedBookmark
    data class SetAuthentication(val user: CommunityUser)
}
