/*
 * Drives the saved-posts screen. Each action reaches handleAction and starts one suspend call on
 * SavePostUseCase, run through Mavericks execute so that its Async progress is written into State.
 * Every Loading, Success or Fail update from one request resets the other request's field to
 * Uninitialized, so only the latest operation's outcome is kept. isLoading follows whichever
 * request reported last. Failures are logged under the class name before they are stored, and the
 * companion factory takes the use case from FoodSingleton's component for the hosting activity.
 */
package com.belvarex.food.favorites.savedpost.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.domain.SavePostUseCase
import com.belvarex.food.FoodSingleton
import com.belvarex.mavericks.BaseViewModel
import timber.log.Timber

internal class SavedPostViewModel(private val savePostUseCase: SavePostUseCase) : BaseViewModel<Action, State>(State()) {
    private val tag = SavedPostViewModel::class.java.simpleName

    /**
     * The when covers every subclass of the sealed Action, so a new Action subclass will not
     * compile until it is handled here.
     */
    override fun handleAction(action: Action) = when (action) {
        is Action.Load -> loadSavedPosts()
        is Action.DeleteBookmark -> deleteBookmark(action.post)
    }

    private fun loadSavedPosts() {
        suspend {
            val posts = savePostUseCase.getSavedPosts()
            State.SavedPostsLoaded(posts)
        }.execute {
            // Loading posts resets any previous delete result
            when (it) {
                is Success -> copy(isLoading = false, loadedSavedPosts = it, deletedBookmark = Uninitialized)
                is Loading -> copy(isLoading = true, loadedSavedPosts = it, deletedBookmark = Uninitialized)
                is Fail -> {
                    Timber.tagged(tag).e(it.error) { "loadSavedPosts error" }
                    copy(isLoading = false, loadedSavedPosts = it, deletedBookmark = Uninitialized)
                }
                else -> copy(isLoading = false)
            }
        }
    }

    private fun deleteBookmark(post: Post) {
        suspend {
            savePostUseCase.deleteBookmark(post)
            // The use case's return value is discarded, and this marker only signals that the
            // delete completed.
            State.DeletedBookmark
        }.execute {
            // Deleting a bookmark resets the loaded posts
            when (it) {
                is Success -> copy(isLoading = false, loadedSavedPosts = Uninitialized, deletedBookmark = it)
                is Loading -> copy(isLoading = true, loadedSavedPosts = Uninitialized, deletedBookmark = it)
                is Fail -> {
                    Timber.tagged(tag).e(it.error) { "deleteBookmark error" }
                    copy(isLoading = false, loadedSavedPosts = Uninitialized, deletedBookmark = it)
                }
                else -> copy(isLoading = false)
            }
        }
    }

    companion object : MavericksViewModelFactory<SavedPostViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): SavedPostViewModel {
            // The component is looked up from the hosting activity each time the factory creates a
            // view model.
            val savedPostComponent = FoodSingleton.getComponent(viewModelContext.activity).savedPostComponent()
            return SavedPostViewModel(savedPostComponent.getSavePostUseCase())
        }
    }
}
