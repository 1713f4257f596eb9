/*
 * Turns follow-request screen actions into use-case calls and publishes each outcome as state.
 * handleAction sends each Action to one handler, and every handler builds a brand-new State rather
 * than copying the current one, so only the latest action's field is set and all others fall back
 * to defaults. Loading, approving and denying run as suspend blocks through execute, while the
 * requester count is updated synchronously.
 */
package com.belvarex.community.connect.profile.followrequest.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.profile.followrequest.di.FollowRequestComponent
import com.belvarex.community.connect.profile.followrequest.domain.FollowRequestUseCase
import com.belvarex.community.user.model.CommunityUserRelationship
import com.belvarex.mavericks.BaseViewModel

class FollowRequestViewModel(
    private val followRequestUseCase: FollowRequestUseCase
) : BaseViewModel<Action, State>(State()) {

    override fun handleAction(action: Action) {
        when (action) {
            is Action.UpdateTotalRequesters -> handleUpdateTotalRequesters(action)
            is Action.LoadFollowRequesters -> handleLoadFollowRequesters(action)
            is Action.ApproveFollow -> handleApproveFollow(action)
            is Action.DenyFollow -> handleDenyFollow(action)
            is Action.CleanState -> handleCleanState()
        }
    }

    private fun handleUpdateTotalRequesters(action: Action.UpdateTotalRequesters) {
        try {
            // Runs on the caller's thread; any Throwable is caught and reported as a false flag
            // instead of propagating.
            followRequestUseCase.updateTotalRequesters(action.count)
            setState {
                State(updatedTotalRequestersCount = true)
            }
        } catch (ex: Throwable) {
            setState {
                State(updatedTotalRequestersCount = false)
            }
        }
    }

    private fun handleLoadFollowRequesters(action: Action.LoadFollowRequesters) {
        suspend {
            // The page number is passed as a string, and only the users list of the response is
            // kept.
            followRequestUseCase.loadFollowRequesters(action.page.toString()).users
        }.execute {
            // The reducer runs for Loading as well as for the result; anything not Success or Fail
            // maps to Idle. Fail keeps the requested page next to the error.
            State(loadedFollowRequesters = when (it) {
                is Success -> State.LoadedFollowRequesters.Success(it())
                is Fail -> State.LoadedFollowRequesters.Fail(it.error, action.page)
                else -> State.LoadedFollowRequesters.Idle
            })
        }
    }

    private fun handleApproveFollow(action: Action.ApproveFollow) {
        suspend {
            followRequestUseCase.updateRelationship(
                action.userUuid,
                CommunityUserRelationship.APPROVE
            )
        }.execute {
            // Stores the raw Async, so observers see Loading and then Success or Fail.
            State(approvedFollowRequest = it)
        }
    }

    private fun handleDenyFollow(action: Action.DenyFollow) {
        suspend {
            // Denying is expressed as the IGNORE relationship.
            followRequestUseCase.updateRelationship(
                action.userUuid,
                CommunityUserRelationship.IGNORE
            )
        }.execute {
            State(deniedFollowRequest = it)
        }
    }

    private fun handleCleanState() {
        setState {
            // Resets every field, including any in-flight Async, to its default.
            State()
        }
    }

    companion object : MavericksViewModelFactory<FollowRequestViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): FollowRequestViewModel {
            val component: FollowRequestComponent = CommunitySingleton
                .getComponent(viewModelContext.activity)
                .connectComponent()
                .followRequestComponent()
            return FollowRequestViewModel(component.followRequestUseCase)
        }
    }
}
