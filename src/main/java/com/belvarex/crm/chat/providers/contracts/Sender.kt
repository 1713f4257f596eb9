/*
 * Contract for the sending side of a chat: messages, typing indicators and files go to a nullable
 * channel under a username. Stale text or bot messages can be stored, counted and later sent
 * through sendStaleMessage.
 */
package com.belvarex.crm.chat.providers.contracts

import android.net.Uri
import com.boldchat.visitor.api.Chat
import com.zalnovex.expertconnect.api.model.conversationengine.Channel
import com.belvarex.crm.chat.model.ChatBotMessage

interface Sender {

    fun addStaleBotMessage(chatBotMessage: ChatBotMessage)

    fun getStaleChatMessagesCount(): Int

    fun addStaleMessage(message: String)

    fun <T> setApi(api: T)

    fun clear()

    fun setChat(chat: Chat?)

    fun sendMessage(channel: Channel?, username: String, message: String)

    fun sendUserTypingIndicator(channel: Channel?, username: String)

    fun sendStaleMessage(channel: Channel?, username: String)

    fun sendFile(channel: Channel?, username: String, uri: Uri)
}
