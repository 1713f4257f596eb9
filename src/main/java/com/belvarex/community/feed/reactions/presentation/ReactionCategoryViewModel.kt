/*
 * Handles screen actions for a post's reaction lists: loads call the use case inside execute and
 * write into loadedLikes, and CleanState resets to a default State.
 */
package com.belvarex.community.feed.reactions.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.feed.reactions.domain.ReactionCategoryUseCase
import com.belvarex.mavericks.BaseViewModel

class ReactionCategoryViewModel(private val reactionCategoryUseCase: ReactionCategoryUseCase) : BaseViewModel<Action, State>(State()) {

    override fun handleAction(action: Action) {
        when (action) {
            is Action.LoadLikesByReaction -> handleLoadLikesByReaction(action)
            is Action.CleanState -> handleCleanState()
            is Action.LoadAllLikes -> handleLoadAllLikes(action)
        }
    }

    private fun handleLoadLikesByReaction(action: Action.LoadLikesByReaction) {
        execute({
            // Wraps the fetched page in State.LoadedLikes so the reducer can store it.
            State.LoadedLikes(reactionCategoryUseCase.getLikesByReactions(action.postId, action.reaction, action.page))
        }) {
            // Each result replaces loadedLikes outright, so loading page 2 leaves only page 2's
            // likes.
            copy(loadedLikes = it)
        }
    }

    private fun handleLoadAllLikes(action: Action.LoadAllLikes) {
        execute({
            State.LoadedLikes(reactionCategoryUseCase.getAllLikes(action.postId, action.page))
        }) {
            copy(loadedLikes = it)
        }
    }

    private fun handleCleanState() {
        // Replaces the whole state with a fresh default State, discarding any loaded likes.
        setState { State() }
    }

    companion object : MavericksViewModelFactory<ReactionCategoryViewModel, State> {
        override fun create(
                viewModelContext: ViewModelContext,
                state: State
        ): ReactionCategoryViewModel {
            // Walks from the activity's community component through connectComponent to the
            // reactions component to obtain the use case.
            val component = CommunitySingleton.getComponent(viewModelContext.activity)
                    .connectComponent()
                    .categoryReactionsComponent()
            return ReactionCategoryViewModel(component.reactionCategoryUseCase)
        }
    }
}
