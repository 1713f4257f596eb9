/*
 * Drives a paged list of groups for one category and the user's join actions, keeping results in
 * Mavericks state. Load actions fetch 20 groups per page, append those with a uuid to the current
 * list and advance a page counter held outside state. Join actions mirror each async step into the
 * shared GroupMembershipCache, then copy its map into state. RefreshMembership re-reads that
 * cache, and the dialog action records the first join and clears both dialog flags.
 */
package com.belvarex.community.groups.categories.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.groups.browsegroups.common.domain.GetGroupsByCategoryUseCase
import com.belvarex.community.groups.entry.domain.GroupsEntryUseCase
import com.belvarex.community.groups.groupinfo.domain.GroupInfoUseCase
import com.belvarex.community.groups.groupinfo.domain.GroupJoinedResponse
import com.belvarex.community.groups.ui.model.GroupUiModel
import com.belvarex.community.groups.ui.model.toUiModel
import com.belvarex.mavericks.BaseViewModel
import timber.log.Timber

class GroupCategoryLandingViewModel(
    private val getGroupsByCategoryUseCase: GetGroupsByCategoryUseCase,
    private val groupInfoUseCase: GroupInfoUseCase,
    private val groupsEntryUseCase: GroupsEntryUseCase,
    state: State,
) : BaseViewModel<Action, State>(state) {

    /**
     * These counters live outside state, so the load coroutine changes them directly rather than
     * through setState. Callers read them through the getters to choose the next page to request.
     */
    private var _nextPage = 0
    private var _shouldLoadMore = true

    val nextPage: Int
        get() = _nextPage

    val shouldLoadMore: Boolean
        get() = _shouldLoadMore

    override fun handleAction(action: Action) {
        when (action) {
            is Action.LoadGroupsByCategory -> handleLoadGroups(action)
            is Action.JoinGroup -> handleJoinGroup(action)
            Action.RefreshMembership -> handleRefreshMembership()
            Action.FirstGroupJoinedDialogShown -> handleUpdateFirstGroupJoined()
        }
    }

    private fun handleUpdateFirstGroupJoined() {
        groupsEntryUseCase.updateFirstGroupJoined(true)
        setState {
            copy(checkIfFirstGroupJoined = false, notifyFirstGroupJoined = false)
        }
    }

    /**
     * Copies whatever the shared cache holds right now into state, with no network call.
     */
    private fun handleRefreshMembership() =
        setState {
            copy(
                groupMembership = GroupMembershipCache.groupMembership,
            )
        }

    private fun handleJoinGroup(action: Action.JoinGroup) {
        suspend {
            groupInfoUseCase.joinGroup(action.groupId)
        }.execute(retainValue = State::groups) { asyncResult ->
            GroupMembershipCache.updateGroupMembership(
                action.groupId,
                when (asyncResult) {
                    is Loading -> GroupUiModel.GroupJoinedStatus.JOINING
                    is Success -> GroupUiModel.GroupJoinedStatus.JOINED
                    is Fail -> GroupUiModel.GroupJoinedStatus.JOIN_ERROR
                    else -> GroupUiModel.GroupJoinedStatus.NOT_JOINED
                },
            )
            // notifyFirstGroupJoined is true only once a successful response flags it; Loading and Fail both
            // reset it to false.
            copy(
                groupMembership = GroupMembershipCache.groupMembership,
                notifyFirstGroupJoined = (asyncResult() as? GroupJoinedResponse)?.isFirstGroup == true,
            )
        }
    }

    private fun handleLoadGroups(action: Action.LoadGroupsByCategory) =
        withState {
            // The list is captured before the request, so the new page is appended to the groups
            // as they stood when loading began.
            val currentGroups = it.groups()
            suspend {
                val groupsResponse = getGroupsByCategoryUseCase(
                    action.page,
                    action.categoryId,
                    20,
                )
                val newGroups = groupsResponse.groupsSearch.groups.orEmpty().filter { group -> group.uuid != null }
                    .map { groupBO -> groupBO.toUiModel(groupsResponse.hasRoleRestriction) }

                // nbPages is a count and page is zero-based. With nbPages 3, page 1 gives 3 > 2,
                // so another page follows. Page 2 gives 3 > 3, which is false, so loading stops.
                if (groupsResponse.groupsSearch.nbPages > action.page + 1) {
                    _nextPage++
                    _shouldLoadMore = true
                } else {
                    val tree = Timber.tagged("GroupCategoryLandingViewModel")
                    // 3 is the debug priority
                    if (tree.isLoggable(3, null)) {
                        tree.rawLog(3, null, null, "Last page has been reached")
                    }
                    _shouldLoadMore = false
                }

                // A null list before the first load counts as empty, so page 0 yields only the new
                // groups.
                currentGroups.orEmpty() + newGroups
            }.execute(retainValue = State::groups) {
                // With retainValue, Loading and Fail carry the previous list, so the screen keeps
                // its groups while the next page loads or after an error.
                copy(
                    groups = it,
                )
            }
        }

    /**
     * Only the counters are reset; the groups already in state stay as they are.
     */
    fun resetPagination() {
        _nextPage = 0
        _shouldLoadMore = true
    }

    override fun onCleared() {
        super.onCleared()
        resetPagination()
    }

    companion object : MavericksViewModelFactory<GroupCategoryLandingViewModel, State> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: State,
        ): GroupCategoryLandingViewModel {
            // The use cases come from the community component obtained for the hosting activity.
            val groupsComponent = CommunitySingleton.getComponent(viewModelContext.activity).groupsComponent()

            return GroupCategoryLandingViewModel(
                groupsComponent.browseGroupsComponent().groupsByCategoryUseCase,
                groupsComponent.groupInfoComponent().groupInfoUseCase(),
                groupsComponent.groupsEntryComponent().groupsEntryUseCase(),
                state,
            )
        }
    }
}
