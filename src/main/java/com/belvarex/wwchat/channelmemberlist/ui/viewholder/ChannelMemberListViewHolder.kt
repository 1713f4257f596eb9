/*
 * Builds a member list row whose content is a Compose view driven by its own member view model.
 * Binding a Member passes it and the row's adapter position into that view model, and the composed
 * UI redraws from the view model's state.
 */
package com.belvarex.wwchat.channelmemberlist.ui.viewholder

import android.content.Context
import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.user.Member
import com.sendbird.uikit.activities.viewholder.BaseViewHolder
import com.belvarex.theme.WWTheme
import com.belvarex.wwchat.channelmemberlist.ui.ChannelMemberView
import com.belvarex.wwchat.channelmemberlist.ui.viewmodel.WWChannelMemberListViewModel

class ChannelMemberListViewHolder private constructor(
    private val view: View,
    private val viewModel: WWChannelMemberListViewModel,
    private val channel: BaseChannel,
) : BaseViewHolder<Member>(view) {

    companion object {
        fun create(context: Context, channel: BaseChannel): ChannelMemberListViewHolder {
            // Each create call builds a fresh view model for the channel URL, so rows share no
            // state.
            val viewModel = WWChannelMemberListViewModel(channel.url)
            val view = ComposeView(context).apply {
                setContent {
                    WWTheme {
                        ChannelMemberView(channelMemberViewModel = viewModel)
                    }
                }
            }

            return ChannelMemberListViewHolder(view, viewModel, channel)
        }
    }

    override fun bind(item: Member) {
        // adapterPosition can be RecyclerView's NO_POSITION (-1) if the holder is not attached
        // when bound.
        viewModel.onBind(item, adapterPosition)
    }
}
