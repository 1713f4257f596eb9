package com.belvarex.crm.chat.model

import android.net.Uri
import com.google.auto.value.AutoValue

/**
 * Class for store stale chat message information.
 * @property id Message id.
 * @property message Message text.
 */
@AutoValue
abstract class ChatStaleMessage : ChatNativeMessage {

    /**
     * Nothing sets the id, so it is always null.
     */
    abstract fun id(): Long?
    abstract fun message(): String?

    override fun getMessageId(): Long? {
        return id()
    }

    override fun getMessageText(): String? {
        return message()
    }

    /**
     * A stale message never counts as the last chat, and setLastChat ignores any attempt to set
     * it.
     */
    override fun isLastChat(): Boolean? {
        return false
    }

    override fun setLastChat(isLastChat: Boolean?) {
        //do nothing
    }

    @AutoValue.Builder
    abstract class Builder {
        abstract fun setId(id: Long?): Builder
        abstract fun setMessage(message: String?): Builder
        abstract fun build(): ChatStaleMessage
    }

    /**
     * Reports the normal text type, so stale messages are drawn the same way as regular text.
     */
    override fun getChatMessageType(): Int {
        return ChatNativeMessage.ChatMessageType.TEXT_MESSAGE
    }

    override fun getMessageImage(): Uri? {
        return null
    }

    companion object {
        /**
         * JvmStatic lets Java callers write ChatStaleMessage.builder() without going through
         * Companion.
         */
        @JvmStatic
        fun builder(): Builder = AutoValue_ChatStaleMessage.Builder()
    }
}
