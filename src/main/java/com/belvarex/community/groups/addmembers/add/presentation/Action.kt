/*
 * Lists the intents the add-members view model handles: loading followed users from an optional
 * sinceId, staging one user, and adding members by id.
 */
package com.belvarex.community.groups.addmembers.add.presentation

import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    data class LoadFollowing(val groupUuid: String, val sinceId: String? = null) : Action()
    data class StageMember(val groupUuid: String, val userId: String, val username: String?) : Action()
    data class AddMembers(val groupUuid: String, val userIds: List<String?>?) : Action()
}
