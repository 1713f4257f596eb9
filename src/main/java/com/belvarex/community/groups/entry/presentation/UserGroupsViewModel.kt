/*
 * Loads the user's groups page by page into Mavericks state, appending each page to the groups
 * already loaded, and copies group membership from a shared cache on request. The next page number
 * and whether more pages exist are plain fields outside state: each successful load updates them,
 * and resetPagination clears them along with the groups. The factory gets the use case from the
 * community component graph.
 */
package com.belvarex.community.groups.entry.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.groups.categories.presentation.GroupMembershipCache
import com.belvarex.community.groups.entry.domain.GroupsEntryUseCase
import com.belvarex.community.groups.ui.model.GroupUiModel
import com.belvarex.community.groups.ui.model.toUiModel
import com.belvarex.mavericks.BaseViewModel
import timber.log.Timber
import timber.log.debug

internal class UserGroupsViewModel(
    private val groupsEntryUseCase: GroupsEntryUseCase,
    state: State,
): BaseViewModel<Action, State>(state) {

    // Pagination state
    private var _nextPage: Int = 0
    /**
     * Starts true so the first load is allowed before any response has been seen.
     */
    private var _shouldLoadMore: Boolean = true

    override fun handleAction(action: Action) {
        when (action) {
            is Action.LoadGroups -> handleLoadGroups(action)
            Action.RefreshMembership -> handleRefreshMembership()
        }
    }

    /**
     * Reset pagination to start fresh
     */
    fun resetPagination() {
        _nextPage = 0
        _shouldLoadMore = true
        // Uninitialized groups make the next load start from an empty set instead of appending to
        // the old list.
        setState { copy(groups = Uninitialized) }
    }

    val nextPage: Int get() = _nextPage
    val shouldLoadMore: Boolean get() = _shouldLoadMore

    /**
     * The old list is captured when the action is handled, so the new page is merged onto the
     * groups that existed at that moment.
     */
    private fun handleLoadGroups(action: Action.LoadGroups) = withState { state ->
        val oldGroupList: Set<GroupUiModel> = state.groups() ?: setOf()
        // With retainValue, the previous groups stay in state while loading or after a failure.
        suspend {
            // The requested page comes from the action, not from _nextPage; each page holds 20
            // groups.
            groupsEntryUseCase.getGroupsWithRestrictions(action.page, 20).let {
                // Filter out groups without userUuid and convert to UI models
                val newGroups = (it.groupsResponse.results ?: listOf())
                    .filter { group -> group.userUuid != null }
                    .map { group -> group.toUiModel(hasRoleRestriction = it.hasRoleRestriction) }
                    .distinctBy { it.groupId }

                // Check if we should load more (use groups response meta)
                _shouldLoadMore = it.groupsResponse.meta?.hasMore == true
                // A missing meta or hasMore counts as the last page; for example, page 0 with
                // hasMore true moves _nextPage to 1.
                if (_shouldLoadMore) {
                    _nextPage++
                } else {
                    Timber.tagged("UserGroupsViewModel").debug { "Last page has been reached" }
                }

                // Set union drops groups equal to ones already loaded, while distinctBy removes
                // repeated groupIds within this page only.
                oldGroupList + newGroups
            }
        }.execute(retainValue = State::groups) { copy(groups = it) }
    }
    
    /**
     * Reads the process-wide cache, so state shows only what the cache holds at the time of the
     * call.
     */
    private fun handleRefreshMembership() {
        // Refresh the group membership from the global cache after membership changes
        setState { copy(groupMembership = GroupMembershipCache.groupMembership) }
    }

    companion object : MavericksViewModelFactory<UserGroupsViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): UserGroupsViewModel {
            val groupsComponent = CommunitySingleton.getComponent(viewModelContext.activity).groupsComponent()
            val groupsEntryComponent = groupsComponent.groupsEntryComponent()

            return UserGroupsViewModel(
                groupsEntryComponent.groupsEntryUseCase(),
                state,
            )
        }
    }
}
