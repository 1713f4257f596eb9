/*
 * Models a plain text chat message of type TEXT_MESSAGE with no image. Its id and text come
 * straight from the AutoValue properties, so either may be null.
 */
package com.belvarex.crm.chat.model

import android.net.Uri
import com.google.auto.value.AutoValue

/**
 * Class for store chat text message information.
 * @property id Message id.
 * @property message Message text.
 */
@AutoValue
abstract class ChatMessage : ChatNativeMessage {

    abstract fun id(): Long?
    abstract fun message(): String?

    override fun getMessageId(): Long? {
        return id()
    }

    override fun getMessageText(): String? {
        return message()
    }

    /**
     * Starts false and changes only through setLastChat. As a plain field it is left out of
     * AutoValue's equals and hashCode, so two messages that differ only in this flag compare
     * equal.
     */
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
        abstract fun build(): ChatMessage
    }

    override fun getChatMessageType(): Int {
        return ChatNativeMessage.ChatMessageType.TEXT_MESSAGE
    }

    override fun getMessageImage(): Uri? {
        return null
    }

    companion object {
        fun builder(): Builder = AutoValue_ChatMessage.Builder()
    }
}
