/*
 * Contract for the receiving side of a chat. Given an API, chat and channel through its setters,
 * it builds RxJava streams for incoming messages, chat state, agent typing, agent joining and
 * transfers.
 */
package com.belvarex.crm.chat.providers.contracts

import com.boldchat.visitor.api.Chat
import com.zalnovex.expertconnect.api.model.conversationengine.Channel
import com.belvarex.crm.chat.model.ChatNativeMessage
import rx.Completable
import rx.Observable

interface Receiver {
    fun <T> setApi(api: T)
    fun setChat(chat: Chat?)
    fun setChannel(channel: Channel)
    /**
     * Several builders return nullable streams, so callers must null-check each one before
     * subscribing.
     */
    fun createMessageObservable(): Observable<ChatNativeMessage>?

    fun createMessageReceivedObservable(): Observable<Boolean>?

    fun createChatStateObservable(): Observable<Int>

    fun createAgentTypingIndicatorObservable(): Observable<Boolean>?

    fun createAgentJoinedObservable(): Completable?

    fun clear()

    fun createChatTransferObservable(): Observable<Boolean>

}
