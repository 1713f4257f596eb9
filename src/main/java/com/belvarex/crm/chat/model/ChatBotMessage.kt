package com.belvarex.crm.chat.model

import android.net.Uri
import com.google.auto.value.AutoValue

/**
 * Class for store ChatBot answer message information.
 * @property id Message id.
 * @property message Message text.
 * @property isLastChat Boolean for know if this is the last message in chat.
 * @property chatMessageType Message type.
 * @property messageId Message id.
 * @property messageText Message text.
 * @property messageImage Image in message field.
 */
@AutoValue
abstract class ChatBotMessage : ChatNativeMessage {

    abstract fun id(): Long?
    abstract fun message(): String?

    override fun getMessageId(): Long? = id()
    override fun getMessageText(): String? = message()

    /**
     * This flag is kept outside the AutoValue properties, so equals and hashCode ignore it, and
     * toBuilder copies would lose it.
     */
    private var isLastChat: Boolean? = false
    override fun isLastChat(): Boolean? {
        return isLastChat
    }

    override fun setLastChat(isLastChat: Boolean?) {
        this.isLastChat = isLastChat
    }

    /**
     * A null message gives the literal text "Bot: null", because string concatenation prints null.
     */
    fun getBotAppendedMessageText(): String? {
        return "Bot: " + message()
    }

    @AutoValue.Builder
    abstract class Builder {
        abstract fun setId(id: Long?): Builder
        abstract fun setMessage(message: String?): Builder
        abstract fun build(): ChatBotMessage
    }

    companion object {
        fun builder(): Builder {
            return AutoValue_ChatBotMessage.Builder()
        }
    }

    override fun getChatMessageType(): Int {
        return ChatNativeMessage.ChatMessageType.BOT_MESSAGE
    }

    override fun getMessageImage(): Uri? {
        return null
    }
}
