/*
 * Holds the state of a group list: fetched groups as an Async value plus cached joined statuses
 * keyed by group id. Derived flags report loading and failure, and groupsWithMembership puts each
 * cached status over the fetched one.
 */
package com.belvarex.community.groups.categories.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.community.groups.ui.model.GroupUiModel

data class State(
    val groups: Async<Set<GroupUiModel>> = Uninitialized,
    private val groupMembership: Map<String, GroupUiModel.GroupJoinedStatus> = emptyMap(),
    private val checkIfFirstGroupJoined: Boolean? = null,
    val notifyFirstGroupJoined: Boolean = false
) : MavericksState {
    val groupsLoading: Boolean = groups is Loading

    val groupsLoadingError: Boolean = groups is Fail<*>

    /**
     * Empty when groups() yields no value; for groups that share an id, distinctBy keeps only the
     * first after the overlay.
     */
    val groupsWithMembership: Set<GroupUiModel> =
        groups()?.map { group ->
            if (groupMembership.containsKey(group.groupId)) {
                val updatedGroupMembership = groupMembership[group.groupId] ?: GroupUiModel.GroupJoinedStatus.JOINED
                group.copy(joinedStatus = updatedGroupMembership) // Cached status replaces the fetched one
            } else {
                group
            }
        }?.distinctBy { it.groupId }?.toSet() ?: emptySet()
}
