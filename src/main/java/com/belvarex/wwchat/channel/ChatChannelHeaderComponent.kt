/*
 * Replaces the Sendbird channel header with a Compose header that follows the view model's current
 * channel. The ComposeView collects currentChannelFlow and passes the wrapper's display name and
 * custom type, plus the three click callbacks, to ChatChannelHeader inside WWTheme.
 * notifyChannelChanged ignores the channel it is given and asks the view model to refresh, so the
 * header changes only when the flow emits.
 */
package com.belvarex.wwchat.channel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView

import com.sendbird.android.channel.GroupChannel
import com.sendbird.uikit.modules.components.ChannelHeaderComponent
import com.belvarex.theme.WWTheme

class ChatChannelHeaderComponent(
    val viewModel: WWChannelViewModel,
    val navigationClickListener: () -> Unit,
    val channelInfoClickListener: () -> Unit,
    val onAddToChatClickListener: () -> Unit,
) : ChannelHeaderComponent() {

    override fun onCreateView(
        context: Context,
        inflater: LayoutInflater,
        parent: ViewGroup,
        args: Bundle?
    ): View {
        return ComposeView(context).apply {
            setContent {
                // Until the flow first emits, the wrapper holds nulls, so customType below is null
                // and displayName works from an empty wrapper.
                val chatChannel = viewModel.currentChannelFlow.collectAsState(GroupChannelWrapper(null, null))
                WWTheme {
                    // Arguments are positional, so this order must match ChatChannelHeader's
                    // parameters; the info listener comes before the navigation one.
                    ChatChannelHeader(
                        channelInfoClickListener,
                        navigationClickListener,
                        onAddToChatClickListener,
                        chatChannel.value.displayName(context),
                        chatChannel.value.channel?.customType
                    )
                }
            }
        }
    }

    override fun notifyChannelChanged(channel: GroupChannel) {
        viewModel.refreshChannel()
    }
}
