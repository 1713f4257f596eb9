/*
 * Intents the edit-group view model accepts; UpdateGroupInfo carries the target group id and the
 * fields to apply.
 */
package com.belvarex.community.groups.groupinfo.edit.presentation

import com.belvarex.community.groups.groupinfo.domain.EditGroupInfoRequest
import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    data class UpdateGroupInfo(
        val groupId: String,
        val groupInfo: EditGroupInfoRequest
    ) : Action()
}
