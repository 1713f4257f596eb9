/*
 * States the group-info screen can be in: idle, loading, error, a loaded group split by
 * membership, and the outcomes of joining or leaving.
 */
package com.belvarex.community.groups.groupinfo.presentation

import com.belvarex.community.post.data.model.Group
import com.belvarex.foundation.mvi.BaseState

sealed class State : BaseState {

    object Idle : State()
    object Loading : State()
    data class Error(private val throwable: Throwable) : State()

    data class GroupMember(val groupInfo: Group) : State()
    data class NonGroupMember(val groupInfo: Group) : State()

    data class JoinGroupSucceeded(val groupInfo: Group) : State()
    object JoinGroupFailed : State()
    object LeaveGroupSucceeded : State()
    object LeaveGroupFailed : State()
    object WithdrawJoinRequestFailed : State()

    companion object {
        /**
         * A group with isMember true becomes GroupMember and one with false becomes
         * NonGroupMember; the when has no else branch, so isMember must be a non-null Boolean.
         */
        fun getStateFromGroup(group: Group): State = when(group.isMember) {
            true -> GroupMember(group)
            false -> NonGroupMember(group)
        }
    }
}
