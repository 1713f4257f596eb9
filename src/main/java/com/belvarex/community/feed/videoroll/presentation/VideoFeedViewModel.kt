/*
 * Mavericks view model for a video feed screen. handleAction sends each UI Action to one handler,
 * which runs a suspend use-case call through execute. execute stores the result in one State field
 * as an Async value that goes from Loading to Success or Fail. CleanState puts back a default
 * State. The companion factory takes the use cases from the community component of the hosting
 * activity.
 */
package com.belvarex.community.feed.videoroll.presentation

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.feed.videoroll.domain.VideoFeedUseCase
import com.belvarex.community.post.domain.EditPostUseCase
import com.belvarex.community.post.domain.PostActionsUseCase
import com.belvarex.community.post.domain.PostOptionsUseCase
import com.belvarex.community.post.domain.SavePostUseCase
import com.belvarex.mavericks.BaseViewModel

class VideoFeedViewModel(
    private val videoFeedUseCase: VideoFeedUseCase,
    private val postOptionsUseCase: PostOptionsUseCase,
    private val postActionsUseCase: PostActionsUseCase,
    private val editPostUseCase: EditPostUseCase,
    private val savePostUseCase: SavePostUseCase
) : BaseViewModel<Action, State>(State()) {

    override fun handleAction(action: Action) {
        // CleanState changes state at once. Every other branch starts a coroutine, so its result
        // arrives later.
        when (action) {
            is Action.LoadVideoFeed -> handleLoadFeed(action)
            is Action.DeletePost -> handleDeletePost(action)
            is Action.BlockUser -> handleBlockUser(action)
            is Action.LikePost -> handleLikePost(action)
            is Action.UpdateReaction -> handleUpdateReaction(action)
            is Action.SetEditPost -> handleSetEditPost(action)
            is Action.SaveBookmark -> handleSaveBookmark(action)
            is Action.DeleteBookmark -> handleDeleteBookmark(action)
            is Action.CleanState -> handleCleanState()
        }
    }

    // Each reducer builds a fresh State, so every other field goes back to its default.
    private fun handleLoadFeed(action: Action.LoadVideoFeed) {
        suspend {
            // The use case result is wrapped in State.LoadedFeed. postId, sinceId and groupId are
            // passed through unchanged.
            State.LoadedFeed(videoFeedUseCase.loadVideoFeed(action.postId, action.sinceId, action.groupId))
        }.execute {
            State(loadedFeed = it)
        }
    }

    private fun handleDeletePost(action: Action.DeletePost) {
        suspend {
            postOptionsUseCase.deletePost(action.postId)
            // The return of deletePost is dropped and the marker object becomes the success value,
            // so Success only means the call did not throw.
            State.DeletedPost
        }.execute {
            State(deletedPost = it)
        }
    }

    private fun handleBlockUser(action: Action.BlockUser) {
        suspend {
            postOptionsUseCase.blockUser(action.user.uuid)
        }.execute {
            // While the call runs, the user from the action is shown with the flag true. After it
            // ends, it() supplies the user and the flag is false.
            if (it is Loading) {
                State(blockedUser = State.BlockingUser(action.user, true))
            } else {
                State(blockedUser = State.BlockingUser(it(), false))
            }
        }
    }

    private fun handleLikePost(action: Action.LikePost) {
        suspend {
            postActionsUseCase.likePost(action.post, action.liked)
            // Same marker pattern as delete: likePost's result is unused, and State.LikedPost
            // signals completion.
            State.LikedPost
        }.execute {
            State(likedPost = it)
        }
    }

    private fun handleUpdateReaction(action: Action.UpdateReaction) {
        suspend {
            postActionsUseCase.updateReactionPost(action.post)
            State.UpdateReaction
        }.execute {
            State(updatedReaction = it)
        }
    }

    private fun handleSetEditPost(action: Action.SetEditPost) {
        suspend {
            editPostUseCase.setEditPost(action.post)
            // setEditPost runs as a suspend call, so the State.SetEditPost Success comes only
            // after it returns.
            State.SetEditPost
        }.execute {
            State(setEditPost = it)
        }
    }

    private fun handleSaveBookmark(action: Action.SaveBookmark) {
        suspend {
            savePostUseCase.saveBookmark(action.post)
            State.SavedBookmark
        }.execute {
            State(savedBookmark = it)
        }
    }

    private fun handleDeleteBookmark(action: Action.DeleteBookmark) {
        suspend {
            savePostUseCase.deleteBookmark(action.post)
            // Saving and deleting a bookmark write separate fields, savedBookmark and
            // deletedBookmark, so each keeps its own Async status.
            State.DeletedBookmark
        }.execute {
            State(deletedBookmark = it)
        }
    }

    private fun handleCleanState() {
        // A default State clears every result field, so observers no longer see earlier Success
        // values.
        setState { State() }
    }

    companion object : MavericksViewModelFactory<VideoFeedViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): VideoFeedViewModel {
            // The component is found through the activity in viewModelContext. The initial state
            // comes from the superclass call with State(), not from the state argument.
            val component = CommunitySingleton.getComponent(viewModelContext.activity)
                .connectComponent().videoFeedComponent()
            return VideoFeedViewModel(
                component.videoFeedUseCase,
                component.postOptionsUseCase,
                component.postActionsUseCase,
                component.editPostUseCase,
                component.savePostUseCase
            )
        }
    }
}
