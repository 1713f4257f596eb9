/*
 * Settings view model that allows editing only for operators of direct channels. It turns leaving
 * a channel into a group membership update through the use case and reports the result to the UI
 * kit's completion handler.
 */
package com.belvarex.wwchat.channelsettings

import androidx.lifecycle.viewModelScope
import com.sendbird.android.channel.Role
import com.sendbird.android.exception.SendbirdException
import com.sendbird.uikit.interfaces.OnCompleteHandler
import com.sendbird.uikit.vm.ChannelSettingsViewModel
import com.belvarex.wwchat.common.data.model.ChatGroupStatus
import com.belvarex.wwchat.common.domain.UpdateGroupChatMembershipUseCase
import kotlinx.coroutines.launch

/**
 * ViewModel that provides the channel's settings information and state
 */
internal class WWChannelSettingsViewModel(
    channelUrl: String,
    private val updateGroupChatMembershipUseCase: UpdateGroupChatMembershipUseCase
) : ChannelSettingsViewModel(channelUrl) {

    fun isEditEnabled(): Boolean { // Editing is allowed only for operators of direct channels
        // If no channel is loaded, editing stays disabled.
        channel?.let { groupChannel ->
            val isOperator = groupChannel.myRole == Role.OPERATOR
            val isDirectMessageType = groupChannel.customType == "direct"

            return isOperator && isDirectMessageType
        }

        return false
    }



    override fun leaveChannel(handler: OnCompleteHandler?) {
        viewModelScope.launch {
            runCatching {
                // The group id is the text after the last underscore, so "group_ab12" gives
                // "ab12"; a url with no underscore is passed whole.
                val groupChatId = channelUrl.substringAfterLast("_")
                updateGroupChatMembershipUseCase.updateChatGroupMembershipStatus(
                    groupUuid = groupChatId,
                    status = ChatGroupStatus.LEAVE)
            }.onSuccess {
                // A call that succeeds but returns any status other than LEAVE still counts as a
                // failure.
                if (it.group.status == ChatGroupStatus.LEAVE) {
                    handler?.onComplete(null)
                } else {
                    handler?.onComplete(SendbirdException("Failed to leave channel"))
                }
            }.onFailure {
                // Thrown errors are wrapped, so the handler keeps the original cause.
                handler?.onComplete(SendbirdException("Failed to leave channel", it))
            }
        }

    }

}
