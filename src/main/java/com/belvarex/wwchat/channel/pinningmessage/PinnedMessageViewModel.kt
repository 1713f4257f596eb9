/*
 * Turns one pinned message into display state for a row. onBind builds a MessageUIModel from the
 * message and the current reactionList, publishes it as Content on a StateFlow that starts as
 * Loading, and records the position and the message. onLongClickMessage passes those recorded
 * values to the constructor callback. The reaction and more-button listeners can be set only
 * through setReactionListListeners, but any caller can read them.
 */
package com.belvarex.wwchat.channel.pinningmessage

import android.view.View
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.Reaction
import com.sendbird.uikit.interfaces.OnItemClickListener
import com.sendbird.uikit.interfaces.OnItemLongClickListener
import com.sendbird.uikit.model.MessageListUIParams
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PinnedMessageViewModel(private val onLongClickMessage: (Int, BaseMessage) -> Unit) {
    private val _state = MutableStateFlow<MessageState>(MessageState.Loading)
    val state: StateFlow<MessageState> = _state.asStateFlow()

    /**
     * These notNull delegates throw IllegalStateException if they are read before the first onBind
     * assigns them, so onLongClickMessage must not run before then.
     */
    var position by Delegates.notNull<Int>()
    var baseMessage by Delegates.notNull<BaseMessage>()
    var emojiReactionClickListener: OnItemClickListener<String>? = null
        private set
    var emojiReactionLongClickListener: OnItemLongClickListener<String>? = null
        private set
    var moreButtonClickListener: View.OnClickListener? = null
        private set
    /**
     * This list is read only inside onBind, so a new list reaches state on the next bind, not when
     * it is assigned.
     */
    var reactionList: List<Reaction> = emptyList()

    fun onBind(
        channel: BaseChannel,
        baseMessage: BaseMessage,
        params: MessageListUIParams,
        position: Int
    ) {
        val messageUIModel = MessageUIModel(
            senderName = baseMessage.sender?.nickname.toString(),
            senderAvatarUrl = baseMessage.sender?.profileUrl.toString(),
            message = baseMessage.message,
            time = baseMessage.createdAt.toString(),
            reactionList = reactionList
        )
        _state.value = MessageState.Content(messageUIModel)
        this.position = position
        this.baseMessage = baseMessage
    }

    fun onLongClickMessage() {
        onLongClickMessage.invoke(position, baseMessage)
    }

    fun setReactionListListeners(
        emojiClickListener: OnItemClickListener<String>?,
        emojiLongClickListener: OnItemLongClickListener<String>?,
        moreClickListener: View.OnClickListener?
    ) {
        emojiReactionClickListener = emojiClickListener
        emojiReactionLongClickListener = emojiLongClickListener
        moreButtonClickListener = moreClickListener
    }
}
