/*
 * Mavericks view model for browse groups: a LoadJoinedGroups action goes to loadJoinedGroups,
 * which runs the use case and writes its progress into State.joinedGroups. The companion factory
 * takes the use case from the groups component reached through the hosting activity.
 */
package com.belvarex.community.groups.browsegroups.browse.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.groups.browsegroups.common.domain.GetUserGroupsUseCase
import com.belvarex.community.groups.common.di.GroupsComponent
import com.belvarex.mavericks.BaseViewModel

internal class BrowseGroupsViewModel(
        state: State,
        private val getUserGroupsUseCase: GetUserGroupsUseCase
) : BaseViewModel<Action, State>(state) {

    override fun handleAction(action: Action) {
        when(action) {
            is Action.LoadJoinedGroups -> loadJoinedGroups()
        }
    }

    fun loadJoinedGroups() {
        // execute sets joinedGroups to Loading, then to Success or Fail; retainValue keeps the
        // last loaded list visible while reloading or after a failure.
        suspend { getUserGroupsUseCase.getJoinedGroups() }.execute(
                retainValue = State::joinedGroups) { joinedGroups ->
            copy(joinedGroups = joinedGroups)
        }
    }

    companion object : MavericksViewModelFactory<BrowseGroupsViewModel, State> {

        override fun create(viewModelContext: ViewModelContext, state: State): BrowseGroupsViewModel {

            val groupsComponent: GroupsComponent = CommunitySingleton.getComponent(viewModelContext.activity).groupsComponent()
            return BrowseGroupsViewModel(state, groupsComponent.browseGroupsComponent().userGroupsUseCase)
        }

    }
}
