/*
 * Models an indicator entry in the chat list that reports INDICATOR_MESSAGE as its type and no
 * image. Its last-chat flag lives outside the AutoValue properties and is not part of equality.
 */
package com.belvarex.crm.chat.model

import android.net.Uri
import com.google.auto.value.AutoValue

@AutoValue
abstract class ChatIndicatorMessage: ChatNativeMessage {

    /**
     * Nothing sets id or message, so they are always null and the text is always the empty string.
     */
    abstract fun id(): Long?
    abstract fun message(): String?

    override fun getMessageId(): Long? = id()
    /**
     * The elvis fallback turns a null message into the empty string, so this method, unlike
     * ChatMessage's, never returns null.
     */
    override fun getMessageText(): String? = message() ?: ""

    private var isLastChat: Boolean? = false
    override fun isLastChat(): Boolean? {
        return isLastChat
    }

    override fun setLastChat(isLastChat: Boolean?) {
        this.isLastChat = isLastChat
    }

    @AutoValue.Builder
    abstract class Builder {
        abstract fun setId(id: Long?): Builder
        abstract fun setMessage(message: String?): Builder
        abstract fun build(): ChatIndicatorMessage
    }

    companion object {
        fun builder(): Builder = AutoValue_ChatIndicatorMessage.Builder()
    }

    override fun getChatMessageType(): Int {
        return ChatNativeMessage.ChatMessageType.INDICATOR_MESSAGE
    }

    override fun getMessageImage(): Uri? {
        return null
    }
}
