/*
 * Supplies the member-list header as a Compose view inside the UI kit's header slot. It collects
 * the view model's current channel and shows an add action only for channels whose custom type is
 * "direct" when the direct member chat feature is enabled. The two click callbacks given at
 * construction are passed through to the header unchanged.
 */
package com.belvarex.wwchat.channelmemberlist.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import com.sendbird.uikit.modules.components.HeaderComponent
import com.belvarex.foundation.wwchat.WWChatFeature
import com.belvarex.theme.WWTheme
import com.belvarex.wwchat.channelmemberlist.ui.viewmodel.WWChannelMemberListViewModel

class MemberListHeaderComponent(
    val viewModel: WWChannelMemberListViewModel,
    val navigationClickListener: () -> Unit,
    val onAddToChatClickListener: () -> Unit
) : HeaderComponent() {

    override fun onCreateView(
        context: Context,
        inflater: LayoutInflater,
        parent: ViewGroup,
        args: Bundle?
    ): View {
        return ComposeView(context).apply { 
            setContent {
                // When the channel is null, the safe call makes the comparison false, so the add
                // action stays hidden.
                val currentChannel by viewModel.currentChannelStateFlow.collectAsState()

                WWTheme {
                    // The add option is only offered in direct channels when direct member chat is enabled
                    val showAddOptionAction = currentChannel?.customType == "direct" && WWChatFeature(context).isDirectMemberChatEnabled()

                    // Recomposes whenever the channel flow emits, so the add action appears or
                    // hides as the current channel changes.
                    MemberListHeader(
                        showAddOptionAction,
                        navigationClickListener = {
                            navigationClickListener()
                        },
                        addToChatClickListener = {
                            onAddToChatClickListener()
                        })
                }
            }
        }
    }
}
