/*
 * Turns user actions on a following feed into state changes: the feed list, one-shot results of
 * post operations and poll votes. Feed loading is split in two. handleLoadFeed stores the loading
 * or failure status and the requested since id, and the use case's posts flow, collected in init,
 * delivers the loaded posts tagged with that id. Every other handler runs one use-case call
 * through execute and replaces the whole state with a fresh State holding only that call's async
 * result. The companion factory gets the use case from the activity's community component.
 */
package com.belvarex.community.feed.following.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.feed.data.FeedUseCase
import com.belvarex.community.feed.following.presentation.State.BlockingUser
import com.belvarex.community.feed.following.presentation.State.CreatedReply
import com.belvarex.community.feed.following.presentation.State.DeletedBookmark
import com.belvarex.community.feed.following.presentation.State.DeletedPost
import com.belvarex.community.feed.following.presentation.State.FeedLoaded
import com.belvarex.community.feed.following.presentation.State.LikedPost
import com.belvarex.community.feed.following.presentation.State.SavedBookmark
import com.belvarex.community.feed.following.presentation.State.SetEditPost
import com.belvarex.community.feed.following.presentation.State.UpdateReaction
import com.belvarex.community.feed.following.presentation.State.Vote.Error
import com.belvarex.community.feed.following.presentation.State.Vote.Idle
import com.belvarex.community.feed.following.presentation.State.Vote.Voted
import com.belvarex.community.feed.following.presentation.State.Vote.Voting
import com.belvarex.mavericks.BaseViewModel

class FollowingFeedViewModel(private val feedUseCase: FeedUseCase) :
    BaseViewModel<Action, State>(State()) {

    /**
     * Null emissions leave the state unchanged. Each non-null list is tagged with the pending
     * sincePostId, which is then cleared, so only the first emission after a load carries that id.
     */
    init {
        setOnEach(feedUseCase.posts) { posts ->
            if (posts != null) {
                copy(loadedFeed = Success(FeedLoaded(posts, sincePostId)), sincePostId = null)
            } else this
        }
    }

    override fun handleAction(action: Action) {
        when (action) {
            is Action.LoadFeed -> handleLoadFeed(action)
            is Action.DeletePost -> handleDeletePost(action)
            is Action.Reply -> handleReply(action)
            is Action.BlockUser -> handleBlockUser(action)
            is Action.LikePost -> handleLikePost(action)
            is Action.UpdateReaction -> handleUpdateReaction(action)
            is Action.SetEditPost -> handleSetEditPost(action)
            is Action.SaveBookmark -> handleSaveBookmark(action)
            is Action.DeleteBookmark -> handleDeleteBookmark(action)
            is Action.Vote -> handleVote(action)
            is Action.CleanState -> handleCleanState()
        }
    }

    /**
     * Example: LoadFeed with sinceId "42" sets sincePostId to "42". The next posts emission
     * becomes FeedLoaded(posts, "42") and resets sincePostId to null.
     */
    private fun handleLoadFeed(action: Action.LoadFeed) {
        execute({
            feedUseCase.loadPosts(action.sinceId, action.isp, action.ip, action.count)
                .let { posts -> FeedLoaded(posts, action.sinceId) }
        }) {
            // On success the posts flow delivers the feed, so the current value is kept
            val loadedFeedState = if (it is Success) loadedFeed else it
            // sincePostId is stored on every status update, so it is already set when the flow
            // emits the loaded posts.
            copy(loadedFeed = loadedFeedState, sincePostId = action.sinceId)
        }
    }

    private fun handleDeletePost(action: Action.DeletePost) {
        execute({
            feedUseCase.deletePost(action.postId)
            DeletedPost
        }) {
            // A fresh State resets loadedFeed and all other fields to their defaults, leaving only
            // the delete result set. The handlers below build their state the same way.
            State(deletedPost = it)
        }
    }

    private fun handleReply(action: Action.Reply) {
        execute({
            feedUseCase.createReply(
                action.postId, action.content,
                null
            ).let {
                CreatedReply(it, action.postId)
            }
        }) {
            State(createdReply = it)
        }
    }

    private fun handleBlockUser(action: Action.BlockUser) {
        execute({ feedUseCase.blockUser(action.user.uuid) }) {
            // While loading, the acting user is kept with the flag true. On any later status the
            // flag becomes false and the user is taken from the call's result.
            when (it) {
                is Loading -> State(blockedUser = BlockingUser(action.user, true))
                else -> State(blockedUser = BlockingUser(it(), false))
            }
        }
    }

    private fun handleLikePost(action: Action.LikePost) {
        execute({
            feedUseCase.likePost(action.post, action.liked)
            LikedPost
        }) {
            State(likedPost = it)
        }
    }

    private fun handleUpdateReaction(action: Action.UpdateReaction) {
        execute({
            feedUseCase.updateReactionPost(action.post)
            UpdateReaction
        }) {
            State(updatedReaction = it)
        }
    }

    private fun handleSetEditPost(action: Action.SetEditPost) {
        execute({
            feedUseCase.setEditPost(action.post)
            SetEditPost
        }) {
            State(setEditPost = it)
        }
    }

    private fun handleSaveBookmark(action: Action.SaveBookmark) {
        execute({
            feedUseCase.saveBookmark(action.post)
            SavedBookmark
        }) {
            State(savedBookmark = it)
        }
    }

    private fun handleDeleteBookmark(action: Action.DeleteBookmark) {
        execute({
            feedUseCase.deleteBookmark(action.post)
            DeletedBookmark
        }) {
            State(deletedBookmark = it)
        }
    }

    private fun handleVote(action: Action.Vote) {
        execute({
            feedUseCase.vote(action.pollOptionId)
        }) {
            // Both the post id and the option id are kept in every vote state, so the UI can match
            // the status to one poll. Any other status, such as uninitialized, maps to Idle.
            val stateVote = when (it) {
                is Loading -> Voting(action.postId, action.pollOptionId)
                is Success -> Voted(action.postId, action.pollOptionId, it())
                is Fail -> Error(action.postId, action.pollOptionId, it.error)
                else -> Idle
            }
            State(voted = stateVote)
        }
    }

    private fun handleCleanState() {
        // Drops every field, including the loaded feed, back to defaults.
        setState { State() }
    }

    companion object : MavericksViewModelFactory<FollowingFeedViewModel, State> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): FollowingFeedViewModel {
            // The use case comes from a component resolved per activity, so view models created
            // from the same activity share its component graph.
            val component = CommunitySingleton.getComponent(viewModelContext.activity)
                .connectComponent().followingFeedComponent()
            return FollowingFeedViewModel(component.feedUseCase())
        }
    }
}
