/*
 * Requests the group-info screen can make: load a group, join it, leave it, or withdraw a pending
 * join request.
 */
package com.belvarex.community.groups.groupinfo.presentation

import com.belvarex.community.post.data.model.Group
import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    data class LoadGroupInfo(val groupUuid: String?) : Action()
    /**
     * Joining carries the whole Group, while the other actions carry only a nullable uuid.
     */
    data class JoinGroup(val groupInfo: Group) : Action()
    data class LeaveGroup(val groupUuid: String?) : Action()
    data class WithdrawJoinGroupRequest(val groupUuid: String?) : Action()
}
