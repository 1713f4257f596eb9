/*
 * Drives the group feed screen as a Mavericks view model. The UI sends Action values to
 * handleAction, which routes each one to a handler that runs a single use-case call in a suspend
 * block through execute. execute reports that call as Loading and then as Success or Fail. Each
 * reducer stores the resulting Async in the one State field named for its operation and resets
 * every other field to its default. Observers therefore watch one field per operation and should
 * react to each result as it arrives, because the next action's reducer clears it. The companion
 * factory supplies the dependencies from the community component graph, and CleanState returns the
 * state to its defaults.
 */
package com.belvarex.community.feed.group.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.feed.group.domain.GroupFeedUseCase
import com.belvarex.community.feed.group.domain.GroupUseCase
import com.belvarex.community.feed.group.domain.PinPostUseCase
import com.belvarex.community.feed.group.domain.UserUseCase
import com.belvarex.community.feed.group.scheduledposts.domain.ScheduledPostsUseCase
import com.belvarex.community.post.domain.EditPostUseCase
import com.belvarex.community.post.domain.InLineReplyUseCase
import com.belvarex.community.post.domain.PollVoteUseCase
import com.belvarex.community.post.domain.PostActionsUseCase
import com.belvarex.community.post.domain.PostOptionsUseCase
import com.belvarex.community.post.domain.SavePostUseCase
import com.belvarex.mavericks.BaseViewModel
import kotlinx.coroutines.rx2.await

/**
 * All eleven use cases come in through the constructor, and the initial State() holds every result
 * field at its default.
 */
class GroupFeedViewModel(
    private val groupUseCase: GroupUseCase,
    private val feedUseCase: GroupFeedUseCase,
    private val userUseCase: UserUseCase,
    private val postOptionsUseCase: PostOptionsUseCase,
    private val postActionsUseCase: PostActionsUseCase,
    private val inLineReplyUseCase: InLineReplyUseCase,
    private val editPostUseCase: EditPostUseCase,
    private val pinPostUseCase: PinPostUseCase,
    private val scheduledPostsUseCase: ScheduledPostsUseCase,
    private val pollVoteUseCase: PollVoteUseCase,
    private val savePostUseCase: SavePostUseCase
) : BaseViewModel<Action, State>(State()) {

    /**
     * This only dispatches: each Action subtype maps to one handler. Handlers launch their work
     * without waiting, so several operations can run at once, and their reducers apply as each one
     * emits.
     */
    override fun handleAction(action: Action) {
        when (action) {
            is Action.LoadGroup -> handleLoadGroup(action)
            is Action.LoadFeed -> handleLoadFeed(action)
            is Action.SetAuthentication -> handleSetAuthentication()
            is Action.DeletePost -> handleDeletePost(action)
            is Action.Reply -> handleReply(action)
            is Action.BlockUser -> handleBlockUser(action)
            is Action.LikePost -> handleLikePost(action)
            is Action.UpdateReaction -> handleUpdateReaction(action)
            is Action.SetEditPost -> handleSetEditPost(action)
            is Action.PinPost -> handlePinPost(action)
            is Action.UnPinPost -> handleUnPinPost(action)
            is Action.LoadScheduledPosts -> handleLoadScheduledPosts(action)
            is Action.Vote -> handleVote(action)
            is Action.SaveBookmark -> handleSaveBookmark(action)
            is Action.DeleteBookmark -> handleDeleteBookmark(action)
            is Action.CleanState -> handleCleanState()
        }
    }

    // Each reducer builds a fresh State, so only the latest result is kept.
    private fun handleLoadGroup(action: Action.LoadGroup) {
        // getGroupInfo returns an Rx source that is awaited here. The !! throws on a null result,
        // and execute turns that exception into a Fail in loadedGroup rather than letting it
        // escape.
        suspend {
            State.LoadedGroup(
                groupUseCase.getGroupInfo(action.groupId).await()!!
            )
        }.execute(reducer = { State(loadedGroup = it) })
    }

    private fun handleLoadFeed(action: Action.LoadFeed) {
        // The action's fields are passed through unchanged. The whole result replaces loadedFeed,
        // and no earlier posts are merged with it here.
        suspend {
            State.FeedLoaded(
                feedUseCase.loadPosts(
                    groupId = action.groupId,
                    isp = action.isp,
                    ip = action.ip,
                    sinceId = action.sinceId
                )
            )
        }.execute(reducer = { State(loadedFeed = it) })
    }

    private fun handleSetAuthentication() {
        // A missing user is thrown as a Throwable, so setAuthentication ends up as Fail instead of
        // a Success with no user.
        suspend {
            State.SetAuthentication(
                userUseCase.getUser() ?: throw Throwable("CommunityUser is null.")
            )
        }.execute(reducer = { State(setAuthentication = it) })
    }

    private fun handleDeletePost(action: Action.DeletePost) {
        // DeletedPost carries no data. deletedPost becoming Success signals completion, and an
        // exception from deletePost becomes Fail.
        suspend {
            postOptionsUseCase.deletePost(action.postId)
            State.DeletedPost
        }.execute(reducer = { State(deletedPost = it) })
    }

    private fun handleReply(action: Action.Reply) {
        // No parent comment id is passed. postId is kept beside the created reply so the observer
        // can tell which post the reply belongs to.
        suspend {
            State.CreatedReply(
                inLineReplyUseCase.createReply(
                    postId = action.postId,
                    parentCommentId = null,
                    content = action.content
                ),
                action.postId
            )
        }.execute(reducer = { State(createdReply = it) })
    }

    private fun handleBlockUser(action: Action.BlockUser) {
        // The reducer never reads Fail's error. While Loading, it reports the action's user with
        // the flag true. In every other case (Uninitialized, Success or Fail), it wraps whatever
        // value the Async holds with false, so the flag is true only while the call is in flight.
        suspend {
            postOptionsUseCase.blockUser(action.user.uuid)
        }.execute(reducer = {
            State(
                blockedUser = when (it) {
                    is Loading -> State.BlockingUser(
                        action.user,
                        true
                    )
                    else -> State.BlockingUser(it(), false)
                })
        })
    }

    private fun handleLikePost(action: Action.LikePost) {
        // Like the other data-less results, LikedPost only marks completion. Success or Fail in
        // likedPost is the signal.
        suspend {
            postActionsUseCase.likePost(action.post, action.liked)
            State.LikedPost
        }.execute(reducer = { State(likedPost = it) })
    }

    private fun handleUpdateReaction(action: Action.UpdateReaction) {
        // updatedReaction follows the same completion-only pattern as likedPost.
        suspend {
            postActionsUseCase.updateReactionPost(action.post)
            State.UpdateReaction
        }.execute(reducer = { State(updatedReaction = it) })
    }

    private fun handleSetEditPost(action: Action.SetEditPost) {
        // setEditPost reports only whether the use case call finished or threw.
        suspend {
            editPostUseCase.setEditPost(action.post)
            State.SetEditPost
        }.execute(reducer = { State(setEditPost = it) })
    }

    private fun handlePinPost(action: Action.PinPost) {
        suspend {
            // Pin and unpin echo the action's post back into state so the observer knows which
            // post changed. Only the post's uuid and the groupId are sent to the use case.
            pinPostUseCase.pinPost(action.groupId, action.post.uuid)
            State.PinnedPost(action.post)
        }.execute(reducer = { State(pinnedPost = it) })
    }

    private fun handleUnPinPost(action: Action.UnPinPost) {
        suspend {
            pinPostUseCase.unPinPost(action.groupId, action.post.uuid)
            State.UnPinnedPost(action.post)
        }.execute(reducer = { State(unPinnedPost = it) })
    }

    private fun handleSaveBookmark(action: Action.SaveBookmark) {
        // savedBookmark and deletedBookmark only report completion or failure of the bookmark
        // call.
        suspend {
            savePostUseCase.saveBookmark(action.post)
            State.SavedBookmark
        }.execute(reducer = { State(savedBookmark = it) })
    }

    private fun handleDeleteBookmark(action: Action.DeleteBookmark) {
        suspend {
            savePostUseCase.deleteBookmark(action.post)
            State.DeletedBookmark
        }.execute(reducer = { State(deletedBookmark = it) })
    }

    private fun handleLoadScheduledPosts(action: Action.LoadScheduledPosts) {
        // groupUuid is passed by position and ip by name. The result replaces loadedScheduledPost
        // entirely.
        suspend {
            State.LoadedScheduledPost(
                scheduledPostsUseCase.getScheduledPosts(
                    action.groupUuid,
                    ip = action.ip
                )
            )
        }.execute(reducer = { State(loadedScheduledPost = it) })
    }

    private fun handleVote(action: Action.Vote) {
        // Each Async case maps to a Vote variant tagged with postId and pollOptionId, so the UI
        // can update the matching poll. The variants are Voting while loading, Voted with the use
        // case's result, Error with the thrown exception, and Idle for Uninitialized.
        suspend {
            pollVoteUseCase.vote(action.pollOptionId)
        }.execute(reducer = {
            State(
                voted =
                when (it) {
                    is Loading -> State.Vote.Voting(
                        action.postId, action.pollOptionId
                    )
                    is Success -> State.Vote.Voted(
                        action.postId,
                        action.pollOptionId,
                        it()
                    )
                    is Fail -> State.Vote.Error(
                        action.postId,
                        action.pollOptionId,
                        it.error
                    )
                    else -> State.Vote.Idle
                }
            )
        })
    }

    private fun handleCleanState() {
        // This replaces the whole state with defaults and drops every stored Async, so an observer
        // that subscribes again does not see old results replayed.
        setState { State() }
    }

    companion object : MavericksViewModelFactory<GroupFeedViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): GroupFeedViewModel {
            // The component is looked up from the hosting activity, so this view model uses that
            // activity's group feed graph.
            val groupComponent = CommunitySingleton.getComponent(viewModelContext.activity)
                .groupsComponent()
                .groupFeedComponent()
            // Each use case comes from the accessor of the same name, in the same order as the
            // constructor parameters.
            return GroupFeedViewModel(
                groupComponent.groupUseCase(),
                groupComponent.groupFeedUseCase(),
                groupComponent.userUseCase(),
                groupComponent.postOptionsUseCase(),
                groupComponent.postActionsUseCase(),
                groupComponent.inLineReplyUseCase(),
                groupComponent.editPostUseCase(),
                groupComponent.pinPostUseCase(),
                groupComponent.scheduledPostsUseCase(),
                groupComponent.pollVoteUseCase(),
                groupComponent.savePostUseCase()
            )
        }
    }
}
