/*
 * Customizes the Sendbird UIKit message list for this app. Messages whose IDs are in the channel's
 * pinned message IDs get their own view type and are built as PinnedMessageViewHolder; all other
 * messages use the built-in holders. getItemViewType picks that type, and onCreateViewHolder
 * branches on it. After the base binding, every row gets nickname styling based on isWWEmployee,
 * removeTimestamp, and replaceOgPreviewWithRecipe with the shared items view model.
 */
package com.belvarex.wwchat.channel

import android.view.ViewGroup
import android.widget.TextView
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.message.BaseMessage
import com.sendbird.uikit.activities.adapter.MessageListAdapter
import com.sendbird.uikit.activities.viewholder.MessageType
import com.sendbird.uikit.activities.viewholder.MessageViewHolder
import com.sendbird.uikit.model.MessageListUIParams
import com.belvarex.wwchat.R
import com.belvarex.wwchat.channel.pinningmessage.PinnedMessageViewHolder
import com.belvarex.wwchat.share.SharedItemsViewModel
import com.belvarex.wwchat.share.recipes.ui.replaceOgPreviewWithRecipe
import com.belvarex.wwchat.util.isWWEmployee
import com.belvarex.wwchat.util.removeDrawable
import com.belvarex.wwchat.util.removeTimestamp
import com.belvarex.wwchat.util.styleEmployeeNickNameTextView

internal class WWMessageListAdapter(
    private val sharedItemsViewModel: SharedItemsViewModel,
    private val channel: GroupChannel?,
    messageListUIParams: MessageListUIParams
) : MessageListAdapter(channel, messageListUIParams) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        return if (viewType == pinnedMessageViewType) {
            // A long click on a pinned row goes to the adapter's long-click listener with the
            // parent view and the "Chat" identifier. If no listener is set, nothing happens.
            PinnedMessageViewHolder.create(parent.context) { position: Int, message: BaseMessage ->
                onListItemLongClickListener?.onIdentifiableItemLongClick(
                    parent,
                    "Chat",
                    position,
                    message
                )
            }
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        // The base binding runs first so the changes below override what it set on the holder.
        super.onBindViewHolder(holder, position)

        // A message with no sender counts as not from an employee.
        val isAdmin = (items[position] as BaseMessage).sender?.isWWEmployee() ?: false
        val nicknameTextView = holder.itemView.findViewById<TextView>(R.id.tvNickname)
        // Layouts without a tvNickname view skip the nickname handling.
        nicknameTextView?.let {
          if (isAdmin) {
            nicknameTextView.text = (items[position] as BaseMessage).sender?.nickname
            nicknameTextView.styleEmployeeNickNameTextView()
          } else {
            // Non-employee rows also go through removeDrawable, so a recycled holder doesn't keep
            // what an earlier employee row set.
            nicknameTextView.removeDrawable()
          }
        }
        holder.removeTimestamp()

      holder.replaceOgPreviewWithRecipe(items, position, sharedItemsViewModel, onListItemLongClickListener)
    }

    override fun getItemViewType(position: Int): Int {
        return if (isPinnedMessage(position)) {
            pinnedMessageViewType
        } else super.getItemViewType(position)
    }

    private fun isPinnedMessage(position: Int): Boolean {
        // With no channel, or no pinned ID list, this is false, so no row gets the pinned view
        // type.
        return channel?.pinnedMessageIds?.contains((items[position] as BaseMessage).messageId) ?: false
    }

    companion object {
        // Custom view type placed right after the last built-in message type
        private val pinnedMessageViewType = MessageType.values().last().value + 1
    }
}
