/*
 * Adapts a Compose-drawn pinned message to the group channel view holder API of the Sendbird
 * UIKit. create builds a PinnedMessageViewModel, renders PinnedMessage for it inside a ComposeView
 * under WWTheme, and gives the view and the view model to the holder. After that, the UIKit's bind
 * and setEmojiReaction calls are passed straight to that view model instead of changing views. The
 * view model is therefore the only state shared between the holder and its composable.
 */
package com.belvarex.wwchat.channel.pinningmessage

import android.content.Context
import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.Reaction
import com.sendbird.uikit.activities.viewholder.GroupChannelMessageViewHolder
import com.sendbird.uikit.interfaces.OnItemClickListener
import com.sendbird.uikit.interfaces.OnItemLongClickListener
import com.sendbird.uikit.model.MessageListUIParams
import com.belvarex.theme.WWTheme

class PinnedMessageViewHolder private constructor(
    private val view: View,
    private val viewModel: PinnedMessageViewModel
) : GroupChannelMessageViewHolder(view) {

    /**
     * Adds the holder's adapterPosition, as read at bind time, to the data the UIKit supplies.
     */
    override fun bind(channel: BaseChannel, message: BaseMessage, params: MessageListUIParams) =
        viewModel.onBind(channel, message, params, adapterPosition)

    /**
     * A new empty map is returned on every call, so no views are registered with the UIKit as
     * clickable through this holder.
     */
    override fun getClickableViewMap(): MutableMap<String, View> {
        return mutableMapOf()
    }

    override fun setEmojiReaction(
        reactionList: List<Reaction>,
        emojiReactionClickListener: OnItemClickListener<String>?,
        emojiReactionLongClickListener: OnItemLongClickListener<String>?,
        moreButtonClickListener: View.OnClickListener?
    ) {
        // The listeners are stored before reactionList is assigned, so the view model already
        // holds the matching listeners when the new list arrives.
        viewModel.setReactionListListeners(
            emojiReactionClickListener,
            emojiReactionLongClickListener,
            moreButtonClickListener
        )
        viewModel.reactionList = reactionList
    }

    companion object {
        /**
         * This is the only way to build a holder because the constructor is private. Each call
         * creates its own view model, so holders never share reaction or binding state.
         */
        fun create(context: Context, onLongClickMessage: (Int, BaseMessage) -> Unit): PinnedMessageViewHolder {
            val viewModel = PinnedMessageViewModel(onLongClickMessage)
            val view = ComposeView(context).apply {
                setContent {
                    WWTheme {
                        PinnedMessage(viewModel)
                    }
                }
            }
            return PinnedMessageViewHolder(view, viewModel)
        }
    }
}
