package com.belvarex.wwchat.channelsettings

import androidx.lifecycle.ViewModel
import com.sendbird.uikit.vm.ViewModelFactory
import com.belvarex.wwchat.common.domain.UpdateGroupChatMembershipUseCase

/**
 * Required to provide the VM with a channel url
 *
 * @param channelUrl The url of the channel for which to provide settings information and state
 */
internal class WWChannelSettingsViewModelFactory(
    private val channelUrl: String,
    private val updateGroupChatMembershipUseCase: UpdateGroupChatMembershipUseCase
) : ViewModelFactory() {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Only this view model type can be built, since it needs the channel URL and use case
        // passed to the factory.
        if (modelClass.isAssignableFrom(WWChannelSettingsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return WWChannelSettingsViewModel(channelUrl, updateGroupChatMembershipUseCase) as T
        }
        // Asking for any other ViewModel class is a programming error.
        throw IllegalArgumentException("Unknown Class")
    }
}
