/*
 * Builds the member-list view model for the channel URL given at construction, and rejects
 * requests for any other view model class.
 */
package com.belvarex.wwchat.channelmemberlist

import androidx.lifecycle.ViewModel
import com.sendbird.uikit.vm.ViewModelFactory
import com.belvarex.wwchat.channelmemberlist.ui.viewmodel.WWChannelMemberListViewModel

class WWChannelMemberListViewModelFactory(private val channelUrl: String) : ViewModelFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(WWChannelMemberListViewModel::class.java)) {
            throw IllegalArgumentException("Unknown Class")
        }
        // The unchecked cast holds because the check above only admits this view model class or
        // its supertypes.
        return WWChannelMemberListViewModel(channelUrl) as T
    }
}
