/*
 * Models a text entry with the same fields and behaviour as ChatMessage but with
 * TEXT_MESSAGE_NO_INTERNET as its type, so code that switches on the type code can handle it
 * separately.
 */
package com.belvarex.crm.chat.model

import android.net.Uri
import com.google.auto.value.AutoValue

/**
 * Class for store no internet message information.
 * @property id Message id.
 * @property message Message text.
 */
@AutoValue
abstract class ChatMessageNoInternet : ChatNativeMessage {

    abstract fun id(): Long?
    abstract fun message(): String?

    override fun getMessageId(): Long? {
        return id()
    }

    override fun getMessageText(): String? {
        return message()
    }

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
        abstract fun build(): ChatMessageNoInternet
    }

    /**
     * AutoValue's equals checks the declaring type, so this never equals a ChatMessage, even one
     * with the same id and text.
     */
    override fun getChatMessageType(): Int {
        return ChatNativeMessage.ChatMessageType.TEXT_MESSAGE_NO_INTERNET
    }

    override fun getMessageImage(): Uri? {
        return null
    }

    companion object {
        fun builder(): Builder = AutoValue_ChatMessageNoInternet.Builder()
    }

}
