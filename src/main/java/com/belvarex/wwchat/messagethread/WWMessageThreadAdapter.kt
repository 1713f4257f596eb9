/*
 * Customizes Sendbird's thread list rows. Each bound row gets an avatar tap that reports the
 * sender to the listener. Employee nicknames are restyled, timestamps are removed, and link
 * previews may be swapped for recipe content through the shared view model. Rows lose their
 * more-options controls each time they attach.
 */
package com.belvarex.wwchat.messagethread

import android.view.View
import android.widget.TextView

import com.sendbird.android.channel.GroupChannel
import com.sendbird.uikit.activities.adapter.ThreadListAdapter
import com.sendbird.uikit.activities.viewholder.MessageViewHolder
import com.sendbird.uikit.model.MessageListUIParams
import com.belvarex.wwchat.R
import com.belvarex.wwchat.share.SharedItemsViewModel
import com.belvarex.wwchat.share.recipes.ui.replaceOgPreviewWithRecipe
import com.belvarex.wwchat.util.isWWEmployee
import com.belvarex.wwchat.util.removeDrawable
import com.belvarex.wwchat.util.removeMoreOptions
import com.belvarex.wwchat.util.removeTimestamp
import com.belvarex.wwchat.util.styleEmployeeNickNameTextView

internal class WWMessageThreadAdapter(
  private val sharedItemsViewModel: SharedItemsViewModel,
  channel: GroupChannel?,
  messageListUIParams: MessageListUIParams,
  private val parentMessageClickListener: ParentMessageClickListener
) : ThreadListAdapter(channel, messageListUIParams) {
  /**
   * The more-options controls are removed on every attach, before the superclass attach handling
   * runs.
   */
  override fun onViewAttachedToWindow(holder: MessageViewHolder) {
    holder.removeMoreOptions()
    super.onViewAttachedToWindow(holder)
  }

  override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
    super.onBindViewHolder(holder, position)
    holder.itemView.findViewById<View?>(R.id.ivProfile)?.setOnClickListener {
      // The position is read when the click happens, not when the row was bound, so the tap
      // reports the item currently at that row. getOrNull skips the callback when the position is
      // NO_POSITION (-1) or out of range.
      items.getOrNull(holder.bindingAdapterPosition)?.sender?.let { parentMessageClickListener.onParentMessageAvatarClicked(it) }
    }
    // A null sender counts as a non-employee, so that row takes the removeDrawable branch.
    val isEmployee = items[position].sender?.isWWEmployee() ?: false
    holder.itemView.findViewById<TextView?>(R.id.tvNickname)?.run {
      if (isEmployee) {
        this.text = items[position].sender?.nickname
        this.styleEmployeeNickNameTextView()
      } else {
        this.removeDrawable()
      }
    }
    holder.removeTimestamp()
    // This runs after the superclass bind, so it works on the already-populated row. The adapter's
    // own long-click listener is passed through.
    holder.replaceOgPreviewWithRecipe(items, position, sharedItemsViewModel, onListItemLongClickListener)
  }
}
