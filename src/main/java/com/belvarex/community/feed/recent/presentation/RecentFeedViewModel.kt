/*
 * A Mavericks view model for a feed of recent posts: handleAction sends each Action to a handler
 * that runs one FeedUseCase suspend call through execute and turns the resulting Async into a new
 * State. Feed contents reach the state by two paths: loadPosts reports loading and failure
 * directly, while loaded posts arrive through the feedUseCase.posts stream subscribed in init.
 * Every handler other than the load replaces the whole State with one holding only its own result,
 * so the screen sees one operation's status at a time. CleanState resets everything to its
 * defaults.
 */
package com.belvarex.community.feed.recent.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.feed.data.FeedUseCase
import com.belvarex.community.feed.recent.di.RecentFeedComponent
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reply
import com.belvarex.mavericks.BaseViewModel

/**
 * Starts from a default State, and the companion factory supplies the use case.
 */
class RecentFeedViewModel(
    private val feedUseCase: FeedUseCase
) : BaseViewModel<Action, State>(State()) {

    init {
        // Each posts emission becomes a Success FeedLoaded holding the list, while a null emission
        // returns this, so the current state, including any Loading or Fail set by handleLoadFeed,
        // stays as it is.
        feedUseCase.posts
            .setOnEach { posts -> posts?.let { copy(loadedFeed = Success(State.FeedLoaded(it))) } ?: this }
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
            is Action.FollowUser -> handleFollowUser(action)
            is Action.CleanState -> handleCleanState()
        }
    }

    private fun handleLoadFeed(action: Action.LoadFeed) {
        // Loading and Fail from this call are written into loadedFeed and replace any list already
        // shown, but the reducer keeps none of the posts this call returns.
        suspend {
            val posts: List<Post> = feedUseCase.loadPosts(
                sinceId = action.sinceId,
                isp = action.isp,
                ip = action.ip,
                count = action.count
            )
            State.FeedLoaded(posts)
        }.execute {
            // A successful load is delivered through the posts flow instead
            when (it) {
                is Success -> this
                else -> copy(loadedFeed = it)
            }
        }
    }

    private fun handleDeletePost(action: Action.DeletePost) {
        suspend {
            feedUseCase.deletePost(action.postId)
            State.DeletedPost
        }.execute {
            // This builds a fresh State, so every other field, including loadedFeed, goes back to
            // its default while the delete is reported.
            State(deletedPost = it)
        }
    }

    private fun handleReply(action: Action.Reply) {
        suspend {
            val reply: Reply = feedUseCase.createReply(
                postId = action.postId,
                content = action.content,
                parentCommentId = null
            )
            // Pairs the created reply with the id of the post it was sent to; parentCommentId is
            // null, so the reply is made to the post itself rather than to a comment.
            State.CreatedReply(reply = reply, action.postId)
        }.execute {
            State(createdReply = it)
        }
    }

    private fun handleBlockUser(action: Action.BlockUser) {
        suspend {
            feedUseCase.blockUser(action.user.uuid)
        }.execute {
            // While the call runs, the acting user is shown with the flag true. On Success or Fail
            // the flag is false and the user is whatever value the Async carries, which on Success
            // is what blockUser returned.
            when (it) {
                is Loading -> State(blockedUser = State.BlockingUser(action.user, true))
                else -> State(blockedUser = State.BlockingUser(user = it(), false))
            }
        }
    }

    private fun handleLikePost(action: Action.LikePost) {
        suspend {
            feedUseCase.likePost(action.post, action.liked)
            State.LikedPost
        }.execute {
            State(likedPost = it)
        }
    }

    private fun handleUpdateReaction(action: Action.UpdateReaction) {
        suspend {
            feedUseCase.updateReactionPost(action.post)
            State.UpdateReaction
        }.execute {
            State(updatedReaction = it)
        }
    }

    private fun handleSetEditPost(action: Action.SetEditPost) {
        suspend {
            feedUseCase.setEditPost(action.post)
            State.SetEditPost
        }.execute {
            State(setEditPost = it)
        }
    }

    private fun handleSaveBookmark(action: Action.SaveBookmark) {
        suspend {
            feedUseCase.saveBookmark(action.post)
            State.SavedBookmark
        }.execute {
            State(savedBookmark = it)
        }
    }

    private fun handleDeleteBookmark(action: Action.DeleteBookmark) {
        suspend {
            feedUseCase.deleteBookmark(action.post)
            State.DeletedBookmark
        }.execute {
            State(deletedBookmark = it)
        }
    }

    private fun handleVote(action: Action.Vote) {
        suspend {
            feedUseCase.vote(action.pollOptionId)
        }.execute {
            // Every phase keeps postId and pollOptionId so the vote can be matched to its poll:
            // Success carries vote's result, Fail carries its error, and Uninitialized maps to
            // Idle.
            State(voted = when (it) {
                is Loading -> State.Vote.Voting(action.postId, action.pollOptionId)
                is Success -> State.Vote.Voted(action.postId, action.pollOptionId, it())
                is Fail -> State.Vote.Error(action.postId, action.pollOptionId, it.error)
                else -> State.Vote.Idle
            })
        }
    }

    private fun handleFollowUser(action: Action.FollowUser) {
        suspend {
            feedUseCase.followUser(action.post)
            State.FollowedUser
        }.execute {
            State(followedUser = it)
        }
    }

    private fun handleCleanState() {
        // Drops every operation result and the loaded feed, so loadedFeed stays at its default
        // until a later posts emission or LoadFeed fills it again.
        setState { State() }
    }

    companion object : MavericksViewModelFactory<RecentFeedViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): RecentFeedViewModel {
            // Looks up the component graph from the hosting activity, so the view model gets the
            // FeedUseCase that this component provides.
            val component: RecentFeedComponent = CommunitySingleton.getComponent(viewModelContext.activity)
                .connectComponent().recentFeedComponent()
            return RecentFeedViewModel(component.feedUseCase())
        }
    }
}
