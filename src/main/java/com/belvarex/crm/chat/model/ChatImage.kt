/*
 * Models an image the customer sent. The image Uri is the payload, the type is IMAGE, and the text
 * is always the empty string, so code that reads the text never gets null here.
 */
package com.belvarex.crm.chat.model

import android.net.Uri
import com.google.auto.value.AutoValue

/**
 * Class for store Customer image input information.
 * @property id Message id.
 * @property image Image taken by customer.
 */
@AutoValue
abstract class ChatImage : ChatNativeMessage {

    abstract fun id(): Long?
    abstract fun image(): Uri?

    override fun getMessageId(): Long? = id()
    override fun getMessageImage(): Uri? = image()

    /**
     * Kept out of AutoValue's equals and hashCode, so two images with the same id and Uri compare
     * equal whatever their last-chat flags.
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

        abstract fun setImage(image: Uri?): Builder

        abstract fun build(): ChatImage
    }

    override fun getChatMessageType(): Int {
        return ChatNativeMessage.ChatMessageType.IMAGE
    }

    companion object {
        fun builder(): Builder {
            return AutoValue_ChatImage.Builder()
        }
    }

    override fun getMessageText(): String? {
        return ""
    }
}
