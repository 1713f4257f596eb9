/*
 * Turns onboarding actions into calls of the membership use case and records the outcome in State.
 * The companion factory builds the view model from the chat component tied to the hosting
 * activity, and handleAction forwards each update request to handleUpdateGroupChatStatus.
 */
package com.belvarex.wwchat.onboarding.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.wwchat.chat.di.ChatSingleton
import com.belvarex.wwchat.common.data.model.ChatGroupStatus
import com.belvarex.wwchat.common.domain.UpdateGroupChatMembershipUseCase

internal class ChatOnboardingViewModel(
    private val updateGroupChatMembershipUseCase: UpdateGroupChatMembershipUseCase
) : BaseViewModel<Action, State>(State()) {
    override fun handleAction(action: Action) {
        // Any other Action subtype is ignored; only this one is declared.
        if (action is Action.UpdateGroupChatMembership) {
            handleUpdateGroupChatStatus(action.groupUuid, action.status)
        }
    }

    private fun handleUpdateGroupChatStatus(groupUuid: String, updatedStatus: ChatGroupStatus) {
        // The reducer stores the Async result together with the requested uuid and status, so
        // state shows which group a pending or finished call refers to.
        execute({ updateGroupChatMembershipUseCase.updateChatGroupMembershipStatus(groupUuid, updatedStatus) }) { result ->
            copy(
                updateGroupResponse = result,
                groupUuid = groupUuid,
                status = updatedStatus
            )
        }
    }

    companion object : MavericksViewModelFactory<ChatOnboardingViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): ChatOnboardingViewModel {
            return ChatSingleton.getComponent(viewModelContext.activity).let {
                ChatOnboardingViewModel(it.updateGroupChatMembershipUseCase())
            }
        }
    }
}
