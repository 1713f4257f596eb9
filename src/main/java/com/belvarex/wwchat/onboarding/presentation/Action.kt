/*
 * Sealed set of actions; its only case asks to change a chat group's membership status.
 */
package com.belvarex.wwchat.onboarding.presentation

import com.belvarex.wwchat.common.data.model.ChatGroupStatus

sealed class Action {
    data class UpdateGroupChatMembership(val groupUuid: String, val status: ChatGroupStatus) : Action()
}
