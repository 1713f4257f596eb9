/*
 * Turns LoadScheduledPosts actions into an asynchronous scheduled-posts fetch and records its
 * progress in State. handleAction dispatches the action to handleLoadScheduledPosts, which wraps
 * the use case call in a suspend block. Mavericks' execute then sets loadedScheduledPosts to
 * Loading, and later to Success or Fail.
 */
package com.belvarex.community.feed.group.scheduledposts.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.feed.group.scheduledposts.domain.ScheduledPostsUseCase
import com.belvarex.mavericks.BaseViewModel

class ScheduledPostsViewModel(private val useCase: ScheduledPostsUseCase) : BaseViewModel<Action, State>(State()) {

    override fun handleAction(action: Action) {
        when (action) {
            is Action.LoadScheduledPosts -> handleLoadScheduledPosts(action)
        }
    }

    private fun handleLoadScheduledPosts(action: Action.LoadScheduledPosts) {
        suspend {
            // The returned list is wrapped in LoadedScheduledPosts to match the Async type State
            // stores.
            State.LoadedScheduledPosts(useCase.getScheduledPosts(action.groupUuid, action.sinceId, action.ip))
        }.execute { result -> copy(loadedScheduledPosts = result) }
    }

    companion object : MavericksViewModelFactory<ScheduledPostsViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): ScheduledPostsViewModel {
            // Reaches the use case through the component chain obtained from the hosting activity.
            val component = CommunitySingleton.getComponent(viewModelContext.activity)
                .connectComponent()
                .scheduledPostsComponent()

            return ScheduledPostsViewModel(component.scheduledPostsUseCase)
        }
    }
}
