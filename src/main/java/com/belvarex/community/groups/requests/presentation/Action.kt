/*
 * Defines the intents the join-requests view model handles: loading a group's requests with
 * optional paging meta, and approving or declining one request.
 */
package com.belvarex.community.groups.requests.presentation

import com.belvarex.community.groups.common.model.GroupMeta
import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    data class LoadRequests(val groupId: String, val meta: GroupMeta?) : Action()
    data class ApproveRequest(val uuid: String, val groupId: String) : Action()
    data class DeclineRequest(val uuid: String, val groupId: String) : Action()
}
