/*
 * Turns UI actions on a feed of posts into calls on a feed use case, and publishes each call's
 * progress as a new state. handleAction sends each action to one handler. Most handlers run their
 * use case call inside execute. Their reducers build a fresh State from defaults with only the
 * matching field set, instead of copying the current state, so each emission clears the other
 * fields. The companion factory builds the view model from a component reached through the
 * activity.
 */
package com.belvarex.community.feed.mygroups.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.feed.data.FeedUseCase
import com.belvarex.community.feed.mygroups.di.MyGroupsFeedComponent
import com.belvarex.mavericks.BaseViewModel

class MyGroupsFeedViewModel (
    private val feedUseCase: FeedUseCase
) : BaseViewModel<Action, State>(State()) {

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
     * The Async wrapping the loaded page is passed as State's first constructor argument, and the
     * paging values come straight from the action.
     */
    private fun handleLoadFeed(action: Action.LoadFeed) = execute({
        feedUseCase.loadPosts(action.sinceId, action.isp, action.ip, action.count).run {
            State.FeedLoaded(this)
        }
    }) { State(it) }

    private fun handleDeletePost(action: Action.DeletePost) =
        execute({
            // The call's return value is discarded; the marker object that follows stands for
            // completion. Like, reaction, edit and bookmark handlers follow the same pattern.
            feedUseCase.deletePost(action.postId)
            State.DeletedPost
        }) { State(deletedPost = it) }

    private fun handleReply(action: Action.Reply) =
        execute({
            // CreatedReply keeps the post id from the action, so the new reply can be tied to its
            // post.
            feedUseCase.createReply(action.postId, action.content, null)
                .run { State.CreatedReply(this, action.postId) }
        }) { State(createdReply = it) }

    private fun handleBlockUser (action: Action.BlockUser) =
        execute({ feedUseCase.blockUser(action.user.uuid) }) {
            // While loading, the user from the action is shown with a true flag. Any other stage
            // calls it(), which gives the block result on Success.
            when (it) {
                is Loading -> State(blockedUser = State.BlockingUser(action.user, true))
                else -> State(blockedUser = State.BlockingUser(it(), false))
            }
        }

    private fun handleLikePost (action: Action.LikePost) =
        execute({
            feedUseCase.likePost(action.post, action.liked)
            State.LikedPost
        }) { State(likedPost = it) }

    private fun handleUpdateReaction (action: Action.UpdateReaction) =
        execute({
            feedUseCase.updateReactionPost(action.post)
            State.UpdateReaction
        }) { State(updatedReaction = it) }

    private fun handleSetEditPost(action: Action.SetEditPost) =
        execute({
            feedUseCase.setEditPost(action.post)
            State.SetEditPost
        }) { State(setEditPost = it) }

    private fun handleSaveBookmark(action: Action.SaveBookmark) =
        execute({
            feedUseCase.saveBookmark(action.post)
            State.SavedBookmark
        }) { State(savedBookmark = it) }

    private fun handleDeleteBookmark(action: Action.DeleteBookmark) =
        execute({
            feedUseCase.deleteBookmark(action.post)
            State.DeletedBookmark
        }) { State(deletedBookmark = it) }

    private fun handleVote(action: Action.Vote) =
        execute({ feedUseCase.vote(action.pollOptionId) }) {
            // Each stage is tagged with the post and option ids so the UI can find the affected
            // poll. Uninitialized falls through to Idle.
            val vote =  when (it) {
                is Loading -> State.Vote.Voting(action.postId, action.pollOptionId)
                is Success -> State.Vote.Voted(action.postId, action.pollOptionId, it())
                is Fail -> State.Vote.Error(action.postId, action.pollOptionId, it.error)
                else -> State.Vote.Idle
            }
            State(voted = vote)
        }

    /**
     * Resets every field to its default, dropping any pending results.
     */
    private fun handleCleanState() = setState { State() }

    companion object : MavericksViewModelFactory<MyGroupsFeedViewModel, State> {

        override fun create(viewModelContext: ViewModelContext, state: State): MyGroupsFeedViewModel {
            // The component is resolved from the activity on each create, and only its feed use
            // case is taken.
            val component: MyGroupsFeedComponent = CommunitySingleton.getComponent(viewModelContext.activity)
                .connectComponent()
                .myGroupsFeedComponent()
            return MyGroupsFeedViewModel(component.feedUseCase())
        }
    }
}
