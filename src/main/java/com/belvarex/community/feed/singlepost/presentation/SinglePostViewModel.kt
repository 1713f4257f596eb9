/*
 * Drives a single-post screen with Mavericks: each Action passed to handleAction goes to one
 * handler, which runs one use case call inside a suspend block and uses execute to report Loading,
 * then Success or Fail, into one State field. The companion factory builds the view model from use
 * cases taken from a component looked up for the hosting activity. Each reducer replaces the whole
 * State, so starting any action drops the results of earlier ones. CleanState resets everything to
 * defaults.
 */
package com.belvarex.community.feed.singlepost.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.post.domain.EditPostUseCase
import com.belvarex.community.post.domain.InLineReplyUseCase
import com.belvarex.community.post.domain.PollVoteUseCase
import com.belvarex.community.post.domain.PostActionsUseCase
import com.belvarex.community.post.domain.PostOptionsUseCase
import com.belvarex.community.post.domain.PostUseCase
import com.belvarex.community.post.domain.SavePostUseCase
import com.belvarex.mavericks.BaseViewModel

class SinglePostViewModel(
    private val postUseCase: PostUseCase,
    private val postOptionsUseCase: PostOptionsUseCase,
    private val postActionsUseCase: PostActionsUseCase,
    private val inLineReplyUseCase: InLineReplyUseCase,
    private val editPostUseCase: EditPostUseCase,
    private val pollVoteUseCase: PollVoteUseCase,
    private val savePostUseCase: SavePostUseCase
) : BaseViewModel<Action, State>(State()) {

    /**
     * Every Action subtype shown maps to exactly one handler, and each handler writes to exactly
     * one State field.
     */
    override fun handleAction(action: Action) {
        when (action) {
            is Action.LoadPost -> handleLoadPost(action)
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

    // Each reducer builds a fresh State holding only the result of that action.
    private fun handleLoadPost(action: Action.LoadPost) {
        // execute runs this block in the view model's scope and passes the reducer an Async that
        // wraps the LoadedPost, so loadedPost goes from Loading to Success or Fail.
        suspend {
            val post = postUseCase.loadPost(action.postId, action.ip)
            State.LoadedPost(post)
        }.execute { State(loadedPost = it) }
    }

    private fun handleDeletePost(action: Action.DeletePost) {
        // DeletedPost carries no data, so a Success only signals that deletePost returned without
        // throwing.
        suspend {
            postOptionsUseCase.deletePost(action.postId)
            State.DeletedPost
        }.execute { State(deletedPost = it) }
    }

    private fun handleReply(action: Action.Reply) {
        suspend {
            // The reply is paired with action.postId so the observer can tell which post it
            // belongs to.
            val reply = inLineReplyUseCase.createReply(action.postId, action.content, null)
            State.CreatedReply(reply, action.postId)
        }.execute { State(createdReply = it) }
    }

    private fun handleBlockUser(action: Action.BlockUser) {
        suspend {
            postOptionsUseCase.blockUser(action.user.uuid)
        }.execute {
            // While loading, the state shows the user from the action with isBlocking true. After
            // that, for both success and failure, the user comes from it(), the value blockUser
            // returned, and isBlocking is false.
            if (it is Loading) {
                State(blockedUser = State.BlockingUser(action.user, isBlocking = true))
            } else {
                State(blockedUser = State.BlockingUser(it(), isBlocking = false))
            }
        }
    }

    private fun handleLikePost(action: Action.LikePost) {
        suspend {
            // The post and the liked flag go straight to the use case; the resulting state carries
            // no post data.
            postActionsUseCase.likePost(action.post, action.liked)
            State.LikedPost
        }.execute { State(likedPost = it) }
    }

    private fun handleUpdateReaction(action: Action.UpdateReaction) {
        suspend {
            // Like the other marker results, UpdateReaction only records that the call finished or
            // failed.
            postActionsUseCase.updateReactionPost(action.post)
            State.UpdateReaction
        }.execute { State(updatedReaction = it) }
    }

    private fun handleSetEditPost(action: Action.SetEditPost) {
        suspend {
            // Success here only confirms that setEditPost returned; nothing from the post is kept
            // in State.
            editPostUseCase.setEditPost(action.post)
            State.SetEditPost
        }.execute { State(setEditPost = it) }
    }

    private fun handleSaveBookmark(action: Action.SaveBookmark) {
        suspend {
            savePostUseCase.saveBookmark(action.post)
            State.SavedBookmark
        }.execute { State(savedBookmark = it) }
    }

    private fun handleDeleteBookmark(action: Action.DeleteBookmark) {
        suspend {
            savePostUseCase.deleteBookmark(action.post)
            State.DeletedBookmark
        }.execute { State(deletedBookmark = it) }
    }

    private fun handleVote(action: Action.Vote) {
        suspend {
            pollVoteUseCase.vote(action.pollOptionId)
        }.execute {
            // Every vote state carries postId and pollOptionId, so the screen can match it to its
            // poll. The else branch covers the remaining Async case, Uninitialized, by mapping it
            // to Idle.
            val vote = when (it) {
                is Loading -> State.Vote.Voting(action.postId, action.pollOptionId)
                is Success -> State.Vote.Voted(action.postId, action.pollOptionId, it())
                is Fail -> State.Vote.Error(action.postId, action.pollOptionId, it.error)
                else -> State.Vote.Idle
            }
            State(voted = vote)
        }
    }

    private fun handleCleanState() {
        // This runs no use case and emits no Loading; every field goes back to its default value.
        setState { State() }
    }

    @Suppress("unused")
    companion object : MavericksViewModelFactory<SinglePostViewModel, State> {

        /**
         * The incoming state is ignored, and the view model always starts from State().
         */
        override fun create(viewModelContext: ViewModelContext, state: State): SinglePostViewModel {
            // The component is looked up from the activity in viewModelContext, so each host
            // activity resolves its own component.
            val connectComponent = viewModelContext.activity.let {
                CommunitySingleton.getComponent(it).connectComponent()
            }
            // This sub-component supplies all seven use cases the constructor needs.
            val single = connectComponent.singlePostComponent()
            return SinglePostViewModel(
                postUseCase = single.postUseCase,
                postOptionsUseCase = single.postOptionsUseCase,
                postActionsUseCase = single.postActionsUseCase,
                inLineReplyUseCase = single.inLineReplyUseCase,
                editPostUseCase = single.editPostUseCase,
                pollVoteUseCase = single.pollVoteUseCase,
                savePostUseCase = single.savePostUseCase
            )
        }
    }
}
