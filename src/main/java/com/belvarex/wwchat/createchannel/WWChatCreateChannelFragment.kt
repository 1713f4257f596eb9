/*
 * Supplies a create-channel fragment that builds its module with a custom theme and the Compose
 * header, then connects that header's callbacks when the header is bound. onCreateModule must
 * install the custom header before binding, or the safe cast in onBindHeaderComponent yields null
 * and no callbacks are set.
 */
package com.belvarex.wwchat.createchannel

import android.os.Bundle
import com.sendbird.uikit.fragments.CreateChannelFragment
import com.sendbird.uikit.modules.CreateChannelModule
import com.sendbird.uikit.modules.components.SelectUserHeaderComponent
import com.sendbird.uikit.vm.CreateChannelViewModel
import com.belvarex.wwchat.R

class WWChatCreateChannelFragment : CreateChannelFragment() {

    override fun onBindHeaderComponent(
        headerComponent: SelectUserHeaderComponent,
        viewModel: CreateChannelViewModel
    ) {
        super.onBindHeaderComponent(headerComponent, viewModel)
        (module.headerComponent as? CreateChannelListHeaderComponent)?.let {
            // The create action finishes user selection through the list component rather than the
            // header itself.
            it.createChannelClickListener = { module.userListComponent.notifySelectionComplete() }
            it.navigationClickListener = ::shouldActivityFinish
        }
    }

    override fun onCreateModule(args: Bundle): CreateChannelModule = CreateChannelModule(
        requireContext(), CreateChannelModule.Params(requireContext(), R.style.CustomSendbirdTheme)
    ).apply {
        this.headerComponent = CreateChannelListHeaderComponent()
    }
}
