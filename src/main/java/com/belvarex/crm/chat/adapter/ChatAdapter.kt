/*
 * Shows a chat conversation in a RecyclerView, choosing a layout per message type and keeping two
 * extra rows, a typing indicator and a queue message, which are added, moved to the bottom or
 * removed as the chat changes. The indicator instance is only created in onCreateViewHolder, so
 * the indicator methods do nothing until a view holder exists. Each incoming message passes
 * through addChatMessage, which clears the last-chat flag on earlier messages from the same side
 * before placing the new one relative to the indicator. Two booleans track whether the extra rows
 * are showing, alongside position lookups in the items.
 */
package com.belvarex.crm.chat.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvarex.crm.R
import com.belvarex.crm.chat.listeners.ChatTapListener
import com.belvarex.crm.chat.model.ChatBotMessage
import com.belvarex.crm.chat.model.ChatIndicatorMessage
import com.belvarex.crm.chat.model.ChatNativeMessage
import com.belvarex.crm.chat.viewholder.ChatViewHolder
import com.belvarex.crm.common.ui.CRMAbstractRecyclerViewAdapter
import com.belvarex.foundation.util.StringUtil

class ChatAdapter(activity: Activity, chatNativeMessages: List<ChatNativeMessage>) : CRMAbstractRecyclerViewAdapter<ChatNativeMessage, ChatViewHolder>(activity, chatNativeMessages) {

  private var chatTapListener: ChatTapListener? = null
  private var chatIndicatorMessage: ChatIndicatorMessage? = null
  private var chatQueueMessage: ChatBotMessage? = null
  private var isQueueMessageShowing: Boolean = false
  private var isTypingIndicatorShowing: Boolean = false


  /**
   * The message's own type picks both the view holder and, through getItemView, the layout.
   */
  override fun getItemViewType(position: Int): Int {
    return mItems[position].getChatMessageType()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
    // Each view holder creation replaces the indicator instance; the new one equals one already
    // added (neither has an id or a message), so getPosition still finds that one.
    chatIndicatorMessage = ChatIndicatorMessage.builder().build()
    chatIndicatorMessage?.setLastChat(true)
    return ChatViewHolder(getItemView(parent, viewType), viewType)
  }

  /**
   * Ids are positions, so an item's id changes when rows are inserted, removed or swapped before
   * it.
   */
  override fun getItemId(position: Int): Long {
    return position.toLong()
  }

  // View types: 0 client, 1 agent, 2 indicator, 4 date header, 5 client image, 6 client without internet
  private fun getItemView(parent: ViewGroup, viewType: Int): View {
    val inflater = LayoutInflater.from(parent.context)
    // Types not listed, such as 3, fall back to the agent layout.
    when (viewType) {
      0 -> return inflater.inflate(R.layout.view_chat_message_client, parent, false)
      1 -> return inflater.inflate(R.layout.view_chat_message_agent, parent, false)
      2 -> return inflater.inflate(R.layout.view_chat_message_indicator, parent, false)
      6 -> return inflater.inflate(R.layout.view_chat_message_no_internet_client, parent, false)
      4 -> return inflater.inflate(R.layout.view_chat_date_header, parent, false)
      5 -> return inflater.inflate(R.layout.view_chat_image_client, parent, false)
      else -> return inflater.inflate(R.layout.view_chat_message_agent, parent, false)
    }
  }

  fun setChatTapListener(chatTapListener: ChatTapListener) {
    this.chatTapListener = chatTapListener
  }

  /**
   * Only image rows react: the position goes to the listener and true is returned, even when no
   * listener is set; all other rows return false.
   */
  override fun onItemClick(holder: ChatViewHolder, position: Int): Boolean {
    if (holder.isChatImage()) {
      chatTapListener?.onTap(position)
      return true
    }
    return false
  }

  override fun onItemLongPress(holder: ChatViewHolder, position: Int): Boolean {
    return false
  }

  fun addTypingIndicatorMessage() {
    chatIndicatorMessage?.let { chatIndicatorMessage ->
      when {
        // A present indicator is swapped with the last row rather than added again. Example: with
        // 5 rows and the indicator at 2, rows 2 and 4 swap.
        isTypingIndicatorShowing || isMessageShowingInAdapter(chatIndicatorMessage) -> swap(getPosition(chatIndicatorMessage), itemCount - 1)
        else -> {
          // The queue message is taken out before the indicator goes in, so this path never shows
          // both rows.
          resetLastReceivedChat(chatIndicatorMessage)
          //remove the queue message
          removeQueueMessage()
          isTypingIndicatorShowing = true
          add(chatIndicatorMessage)
        }
      }
    }
  }

  fun removeTypingIndicatorMessage() {
    chatIndicatorMessage?.let { chatIndicatorMessage ->
      while (isMessageShowingInAdapter(chatIndicatorMessage)) {
        remove(chatIndicatorMessage)
      }
      isTypingIndicatorShowing = false
    }
  }

  fun addQueueMessage(message: String) {
    // Identical text leaves the row as it is; different text, including empty text, first removes
    // the current queue message, so empty text simply clears it.
    if (message == chatQueueMessage?.message()) {
      return
    }
    removeQueueMessage()
    if (StringUtil.isEmpty(message)) {
      return
    }
    // A new message is built each time, so the swap branch below runs only if an equal message is
    // already in the list.
    chatQueueMessage = ChatBotMessage.builder().setMessage(message).build()
    chatQueueMessage?.setLastChat(true)
    chatQueueMessage?.let { chatQueueMessage ->
      when {
        isQueueMessageShowing || isMessageShowingInAdapter(chatQueueMessage) -> swap(getPosition(chatQueueMessage), itemCount - 1)
        else -> {
          resetLastReceivedChat(chatQueueMessage)
          isQueueMessageShowing = true
          add(chatQueueMessage)
        }
      }
    }
  }

  fun removeQueueMessage() {
    chatQueueMessage?.let { chatQueueMessage ->
      while (isMessageShowingInAdapter(chatQueueMessage)) {
        remove(chatQueueMessage)
      }
      isQueueMessageShowing = false
      // This runs even when no copy was found: the newest type-1 item gets its last-chat flag back
      // and the list is redrawn.
      setAvatarToLastAgentMessage()
    }
  }

  fun addChatMessage(chatNativeMessage: ChatNativeMessage) {
    // At most one reset acts, chosen by type: 1 clears earlier type-1 flags, 0 or 5 clears earlier
    // 0 and 5 flags, and 6 clears nothing.
    resetLastReceivedChat(chatNativeMessage)
    resetLastSentChat(chatNativeMessage)
    // While the indicator is last, an agent message (1) replaces the indicator and queue message,
    // and a client message (0, 5 or 6) goes just before the indicator. Other types are dropped in
    // that state.
    if (isTypingIndicatorShowing) {
      if (chatNativeMessage.getChatMessageType() == 1) {
        removeTypingIndicatorMessage()
        removeQueueMessage()
        add(chatNativeMessage)
      } else if (chatNativeMessage.getChatMessageType() == 0 || chatNativeMessage.getChatMessageType() == 5 || chatNativeMessage.getChatMessageType() == 6) {
        // With the indicator last, itemCount - 1 is its slot; with 7 rows the message goes in at
        // 6, ahead of the indicator.
        insert(chatNativeMessage, itemCount - 1)
      }
    } else {
      add(chatNativeMessage)
    }
  }

  /**
   * getPosition gives a negative value when no equal item is present.
   */
  private fun isMessageShowingInAdapter(chatNativeMessage: ChatNativeMessage): Boolean {
    return getPosition(chatNativeMessage) >= 0
  }

  private fun resetLastReceivedChat(chatNativeMessage: ChatNativeMessage) {
    if (chatNativeMessage.getChatMessageType() == 1) {
      // All type-1 items lose the flag and the list redraws before the new message is flagged, so
      // once added it is the only agent message marked last.
      markChatNotLast(1)
      notifyDataSetChanged()
      chatNativeMessage.setLastChat(true)
    }
  }

  private fun resetLastSentChat(chatNativeMessage: ChatNativeMessage) {
    if (chatNativeMessage.getChatMessageType() == 0 || chatNativeMessage.getChatMessageType() == 5) {
      markChatNotLast(0, 5)
      notifyDataSetChanged()
      chatNativeMessage.setLastChat(true)
    }
  }

  /**
   * With no second type, only firstConditionType matches; markChatNotLast(0, 5) clears both client
   * text and client image rows.
   */
  private fun markChatNotLast(firstConditionType: Int, secondConditionType: Int? = null) {
    if (secondConditionType == null) {
      mItems.forEach {
        if (it.getChatMessageType() == firstConditionType) {
          it.setLastChat(false)
        }
      }
    } else {
      mItems.forEach {
        if (it.getChatMessageType() == firstConditionType || it.getChatMessageType() == secondConditionType) {
          it.setLastChat(false)
        }
      }
    }

  }

  private fun setAvatarToLastAgentMessage() {
    // findLast searches from the end, so only the lowest type-1 row is flagged; with none, only
    // the redraw happens.
    mItems.findLast { it.getChatMessageType() == 1 }?.setLastChat(true)
    notifyDataSetChanged()
  }
}
