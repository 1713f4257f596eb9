/*
 * A message is either still loading or ready as a MessageUIModel.
 */
package com.belvarex.wwchat.channel.pinningmessage

sealed class MessageState {
    object Loading : MessageState()

    data class Content(
        val model: MessageUIModel
    ) : MessageState()
}
