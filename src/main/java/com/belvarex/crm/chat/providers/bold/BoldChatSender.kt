package com.belvarex.crm.chat.providers.bold

import android.net.Uri
import com.boldchat.visitor.api.Chat
import com.zalnovex.expertconnect.api.model.conversationengine.Channel
import com.belvarex.crm.chat.model.ChatBotMessage
import com.belvarex.crm.chat.model.ChatNativeMessage
import com.belvarex.crm.chat.model.ChatStaleMessage
import com.belvarex.crm.chat.providers.contracts.Sender
import java.util.LinkedList
import rx.Observable

/**
 * The Sender is the component responsible to receive the request to send messages from views,
 * or view controllers (Activity or fragment layers), to the chat SDK.
 */
class BoldChatSender : Sender {

    private var chat: Chat? = null
    /**
     * Stale messages are kept in arrival order and only cleared here; nothing in this class sends
     * them.
     */
    private var staleChatMessageList = LinkedList<ChatNativeMessage>()

    override fun getStaleChatMessagesCount(): Int {
        TODO("not implemented")
    }

    fun getStaleChatMessages(): Observable<ChatNativeMessage> {
        TODO("not implemented")
    }

    override fun setChat(chat: Chat?) {
        this.chat = chat
    }

    override fun <T : Any?> setApi(api: T) {
        // not needed
    }

    override fun addStaleMessage(message: String) {
        val staleChatMessage = ChatStaleMessage.builder()
                .setMessage(message)
                .build()

        staleChatMessageList.add(staleChatMessage)
    }

    override fun addStaleBotMessage(chatBotMessage: ChatBotMessage) {
        // not needed
    }

    fun createStaleMessageObservable(message: String): Observable<ChatNativeMessage> {
        TODO("not implemented")
    }

    override fun sendStaleMessage(channel: Channel?, username: String) {
        TODO("not implemented")
    }

    /**
     * Sending a message in Bold SDK resets the "user is typing" indicator
     */
    override fun sendMessage(channel: Channel?, username: String, message: String) {
        // Typing is cleared before sending so the operator's typing indicator stops along with the
        // new message.
        chat?.setVisitorTyping(false)
        chat?.setVisitorName(username)
        // Every call is a no-op while no chat is set, so the message is dropped silently.
        chat?.sendMessage(message)
    }

    override fun sendUserTypingIndicator(channel: Channel?, username: String) {
        chat?.setVisitorTyping(true)
    }

    override fun sendFile(channel: Channel?, username: String, uri: Uri) {
        TODO("not implemented")
    }

    override fun clear() {
        staleChatMessageList.clear()
        // A new list replaces the old one, so any outside holder of the old reference sees it
        // empty.
        staleChatMessageList = LinkedList()
    }
}
