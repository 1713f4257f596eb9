/*
 * Holds the Mavericks state for group search: the async group load, per-group join-status
 * overrides and two first-join flags, from which it derives loading and error flags and a merged
 * group set.
 */
package com.belvarex.community.groups.search.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.community.groups.ui.model.GroupUiModel

data class State(
    val groups: Async<Set<GroupUiModel>> = Uninitialized,
    val groupMembership: Map<String, GroupUiModel.GroupJoinedStatus> = emptyMap(),
    val checkIfFirstGroupJoined: Boolean? = null,
    val notifyFirstGroupJoined: Boolean = false
) : MavericksState {
    val groupsLoading = groups is Loading
    val groupsLoadingError = groups is Fail

    /**
     * Each loaded group takes its joinedStatus from groupMembership when its groupId has an entry;
     * the result is empty while groups holds no value.
     */
    val groupsWithMembership = groups.invoke()?.map {
        val updatedUi: GroupUiModel = if (groupMembership.containsKey(it.groupId)) {
            val status = groupMembership[it.groupId] ?: GroupUiModel.GroupJoinedStatus.JOINED
            it.copy(joinedStatus = status)
        } else {
            // Use the original uimodel
            it
        }
        updatedUi
    }?.distinctBy {
        it.groupId
    }?.toSet() ?: emptySet()
}
