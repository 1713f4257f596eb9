/*
 * Holds the async group list and a map of join statuses, deriving loading, error and merged-group
 * views.
 */
package com.belvarex.community.groups.entry.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.community.groups.ui.model.GroupUiModel

data class State(
    val groups: Async<Set<GroupUiModel>> = Uninitialized,
    val groupMembership: Map<String, GroupUiModel.GroupJoinedStatus> = emptyMap()
) : MavericksState {
    val groupsLoading = groups is Loading
    val groupsLoadingError = groups is Fail

    /**
     * Map entries override a group's joined status, and groups not in the map pass through
     * unchanged.
     */
    val groupsWithMembership: Set<GroupUiModel> = groups()?.map {
        if (groupMembership.containsKey(it.groupId)) {
            it.copy(
                joinedStatus = groupMembership[it.groupId] ?: GroupUiModel.GroupJoinedStatus.JOINED
            )
        } else {
            it
        }
    }?.distinctBy {
        // Keeps the first group for each id, and gives an empty set when no groups value is
        // present.
        it.groupId
    }?.toSet() ?: emptySet()
}
