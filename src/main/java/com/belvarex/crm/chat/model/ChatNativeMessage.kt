package com.belvarex.crm.chat.model

import android.net.Uri

/**
 * Class for store chat messages information.
 * @property messageId Message id.
 * @property messageText Message text.
 * @property messageImage Image in message field.
 * @property chatMessageType Message type.
 */
interface ChatNativeMessage {

    /** Message id. */
    fun getMessageId(): Long?

    /** Message text. */
    fun getMessageText(): String?

    /** To know if this message is last chat. **/
    fun isLastChat(): Boolean?

    /** To set if this message is last chat. **/
    fun setLastChat(isLastChat: Boolean?)

    /** User image in message field.*/
    fun getMessageImage(): Uri?

    /** Message type. **/
    fun getChatMessageType(): Int

    /**
     * The values are not contiguous; 3 is unused. New types need a distinct value, because views
     * are chosen by this number.
     */
    object ChatMessageType {
        /** Text message. */
        const val TEXT_MESSAGE = 0

        /** Typing indicator message. */
        const val INDICATOR_MESSAGE = 2

        /** Text message send by the bot. */
        const val BOT_MESSAGE = 1

        /** Message with date. **/
        const val DATE_HEADER_MESSAGE = 4

        /** Image message. **/
        const val IMAGE = 5

        /**
         * No internet message
         */
        const val TEXT_MESSAGE_NO_INTERNET = 6
    }
}
