/*
 * Represents a date header entry in the chat message list. It reports DATE_HEADER_MESSAGE as its
 * type and its message as the header text, and never returns an image.
 */
package com.belvarex.crm.chat.model

import android.net.Uri
import com.google.auto.value.AutoValue

@AutoValue
abstract class ChatDateHeader: ChatNativeMessage{

    /**
     * Nothing sets the id, so the id of a built header is always null.
     */
    abstract fun id(): Long?
    abstract fun message(): String?

    @AutoValue.Builder
    abstract class Builder {
        abstract fun setId(id: Long?): Builder
        abstract fun setMessage(message: String?): Builder
        abstract fun build(): ChatDateHeader
    }

    companion object {
        fun builder(): Builder = AutoValue_ChatDateHeader.Builder()
    }

    override fun getMessageId(): Long? = id()
    override fun getMessageText(): String? = message()

    /**
     * The last-chat flag starts false and can change outside the AutoValue properties, so
     * AutoValue's generated equals and hashCode ignore it.
     */
    private var isLastChat: Boolean? = false
    override fun isLastChat(): Boolean? {
        return isLastChat
    }

    override fun setLastChat(isLastChat: Boolean?) {
        this.isLastChat = isLastChat
    }

    override fun getChatMessageType(): Int {
        return ChatNativeMessage.ChatMessageType.DATE_HEADER_MESSAGE
    }

    override fun getMessageImage(): Uri? {
        return null
    }
}
