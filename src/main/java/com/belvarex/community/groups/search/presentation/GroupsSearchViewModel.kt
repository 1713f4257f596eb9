/*
 * Runs group search and group joining for a screen on a Mavericks view model. Actions come in
 * through handleAction and are routed to the search, join, membership-refresh and first-join
 * handlers. Search results are loaded page by page, and each page is merged into State.groups. The
 * pagination counters nextPage and shouldLoadMore live on the view model and change while a search
 * is running. Join status is written to the shared GroupMembershipCache first and then copied into
 * State.groupMembership, so other screens that read the cache see the same status.
 */
package com.belvarex.community.groups.search.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.groups.categories.presentation.GroupMembershipCache
import com.belvarex.community.groups.entry.domain.GroupsEntryUseCase
import com.belvarex.community.groups.groupinfo.domain.GroupInfoUseCase
import com.belvarex.community.groups.groupinfo.domain.GroupJoinedResponse
import com.belvarex.community.groups.search.domain.GroupsSearchUseCase
import com.belvarex.community.groups.ui.model.GroupUiModel
import com.belvarex.community.groups.ui.model.toUiModel
import com.belvarex.mavericks.BaseViewModel

internal class GroupsSearchViewModel(
    state: State,
    private val groupsSearchUseCase: GroupsSearchUseCase,
    private val groupInfoUseCase: GroupInfoUseCase,
    private val groupsEntryUseCase: GroupsEntryUseCase,
) : BaseViewModel<Action, State>(state) {

    companion object : MavericksViewModelFactory<GroupsSearchViewModel, State> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): GroupsSearchViewModel {
            // The activity is used to look up the community component, and the three use cases
            // come from its sub-components.
            val activity = viewModelContext.activity
            val groupsComponent =
                CommunitySingleton.getComponent(activity).groupsComponent()

            return GroupsSearchViewModel(
                state = state,
                groupsSearchUseCase = groupsComponent.groupsSearchComponent().groupsSearchUseCase(),
                groupInfoUseCase = groupsComponent.groupInfoComponent().groupInfoUseCase(),
                groupsEntryUseCase = groupsComponent.groupsEntryComponent().groupsEntryUseCase()
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing also sets groups back to Uninitialized, so the counters and the list are
        // dropped together.
        resetPagination()
    }

    override fun handleAction(action: Action) {
        when (action) {
            is Action.SearchGroups -> handleSearchGroups(action)
            is Action.JoinGroup -> handleJoinGroup(action)
            Action.RefreshMembership -> handleRefreshMembership()
            Action.FirstGroupJoinedDialogShown -> handleUpdateFirstGroupJoined()
        }
    }

    /**
     * This is only incremented when another page exists after the one just loaded, and
     * resetPagination is the only place that sets it back to 0.
     */
    var nextPage = 0
        private set

    var shouldLoadMore: Boolean = true
        private set

    fun resetPagination() {
        nextPage = 0
        shouldLoadMore = true
        setState { copy(groups = Uninitialized) }
    }

    private fun handleUpdateFirstGroupJoined() {
        groupsEntryUseCase.updateFirstGroupJoined(true)
        // Both flags are cleared once the first-join flag is saved, so the dialog is not shown
        // again from this state.
        setState { copy(checkIfFirstGroupJoined = false, notifyFirstGroupJoined = false) }
    }

    private fun handleRefreshMembership() {
        setState {
            // This re-reads the shared cache, which picks up membership changes made outside this
            // view model.
            copy(groupMembership = GroupMembershipCache.groupMembership)
        }
    }

    private fun handleJoinGroup(action: Action.JoinGroup) {
        // The reducer runs once for Loading and again for Success or Fail, and each run writes the
        // matching status to the cache. notifyFirstGroupJoined is true only when a successful
        // response says isFirstGroup. In every other case, including Loading, it is false.
        suspend {
            groupInfoUseCase.joinGroup(action.groupId)
        }.execute(
            retainValue = State::groups,
            reducer = { result ->
                val status = when (result) {
                    is Loading -> GroupUiModel.GroupJoinedStatus.JOINING
                    is Success -> GroupUiModel.GroupJoinedStatus.JOINED
                    is Fail -> GroupUiModel.GroupJoinedStatus.JOIN_ERROR
                    else -> GroupUiModel.GroupJoinedStatus.NOT_JOINED
                }
                GroupMembershipCache.updateGroupMembership(action.groupId, status)
                val membership = GroupMembershipCache.groupMembership
                val groupJoinedResponse = result() as? GroupJoinedResponse

                copy(
                    groupMembership = membership,
                    notifyFirstGroupJoined = groupJoinedResponse?.isFirstGroup ?: false
                )
            })
    }

    private fun handleSearchGroups(action: Action.SearchGroups) {
        withState { curState ->
            val currentGroupList = if (action.page == 0) null else curState.groups()
            // For pages after the first, the list captured before the request is merged with the
            // new page, so a search that lands after a reset still appends to the snapshot taken here.
            suspend {
                val results = groupsSearchUseCase.searchGroupWithMembership(
                    action.query,
                    action.categoryId,
                    action.page
                )
                // Groups without a uuid are dropped, and duplicate groupIds within the page are
                // collapsed to one.
                val newGroupList = results.groupsSearch.groups.orEmpty()
                    .filter { it.uuid != null }
                    .map { it.toUiModel(results.hasRoleRestriction) }
                    .distinctBy { it.groupId }

                // Example: with nbPages 3, loading page 1 checks 3 > 2, so nextPage is incremented
                // and shouldLoadMore stays true. Loading page 2 checks 3 > 3, which is false, so
                // shouldLoadMore becomes false.
                if (results.groupsSearch.nbPages > (action.page + 1)) nextPage++
                shouldLoadMore = results.groupsSearch.nbPages > (action.page + 1)

                (currentGroupList ?: emptySet()) + newGroupList
            }.execute(
                retainValue = State::groups,
                reducer = { copy(groups = it) }
            )
        }
    }
}
