/*
 * Drives the follow-list screen by turning each Action into a state update. Each load action runs
 * the use case through execute. It first checks whether the user is the current one, then fetches
 * the requested page, and stores both results in the matching state field. CleanState restores the
 * initial State. The companion factory gets the use case from the app's dependency graph.
 */
package com.belvarex.community.connect.profile.showfollow.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.profile.showfollow.domain.ShowFollowUseCase
import com.belvarex.mavericks.BaseViewModel

class ShowFollowViewModel(private val useCase: ShowFollowUseCase) :
    BaseViewModel<Action, State>(State()) {

    override fun handleAction(action: Action) {
        when (action) {
            is Action.LoadFollowing -> handleLoadFollowing(action)
            is Action.LoadFollowers -> handleLoadFollowers(action)
            Action.CleanState -> handleCleanState()
        }
    }

    private fun handleLoadFollowing(action: Action.LoadFollowing) = execute({
        // This runs before the page fetch, so if it throws, the fetch is skipped.
        val isUserCurrent = useCase.isCurrentUser(action.userId)
        val followingUsers = useCase.loadFollowing(action.userId, action.page)
        State.LoadedFollowing(users = followingUsers, isCurrentUser = isUserCurrent)
    }) {
        copy(loadedFollowing = it)
    }

    private fun handleLoadFollowers(action: Action.LoadFollowers) = execute({
        val isUserCurrent = useCase.isCurrentUser(action.userId)
        val followerUsers = useCase.loadFollowers(action.userId, action.page)
        State.LoadedFollowers(users = followerUsers, isCurrentUser = isUserCurrent)
    }) {
        copy(loadedFollowers = it)
    }

    /**
     * Replaces the whole state, which drops both loaded lists.
     */
    private fun handleCleanState() = setState {
        State()
    }

    companion object : MavericksViewModelFactory<ShowFollowViewModel, State> {
        /**
         * The passed-in state is ignored. The use case comes from the component reached through
         * the hosting activity.
         */
        override fun create(viewModelContext: ViewModelContext, state: State): ShowFollowViewModel {
            return ShowFollowViewModel(
                CommunitySingleton.getComponent(viewModelContext.activity).connectComponent()
                    .showFollowComponent().showFollowUseCase
            )
        }
    }
}
