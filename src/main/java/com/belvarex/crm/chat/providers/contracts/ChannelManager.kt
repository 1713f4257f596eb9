/*
 * Contract for the side of a chat that owns the channel: opening, closing and reconnecting it,
 * creating and stopping a chat, and passing customer details. Its state changes reach callers as
 * RxJava observables for availability, channel creation, queue position, reconnects and loader
 * callbacks.
 */
package com.belvarex.crm.chat.providers.contracts

import androidx.loader.app.LoaderManager
import com.boldchat.visitor.api.Chat
import com.boldchat.visitor.api.PostChat
import com.zalnovex.expertconnect.api.model.conversationengine.Channel
import com.zalnovex.expertconnect.api.model.experts.SkillDetail
import com.zalnovex.expertconnect.util.ApiResult
import com.belvarex.crm.chat.model.AgentAvailability
import rx.Observable

interface ChannelManager {
    /**
     * The generic parameter leaves the API type unchecked at compile time, so callers must pass
     * whatever type the implementation expects.
     */
    fun <T> setApi(api: T)
    fun setChat(chat: Chat?)
    fun createChannel(skillSet: String, hasBot: Boolean)
    fun closeChannel(channel: Channel)
    fun reconnect(channel: Channel)
    fun stopChat(): Observable<PostChat>
    fun sendPostChat(postChat: PostChat)
    fun createChat(): Observable<Chat>?
    fun startChat()

    fun setCustomerInformation(
        firstName: String,
        lastName: String,
        email: String,
        uuid: String,
        departmentId: String? = null,
        currentMarket: String
    )

    /**
     * The nullable return lets an implementation offer no availability stream, so callers must
     * null-check it.
     */
    fun createAgentAvailabilityObservable(): Observable<AgentAvailability>?

    fun createChannelCreationObservable(): Observable<Channel>?

    val queuePositionObservable: Observable<QueuePositionType>

    fun getLoaderCallbacksObservable(): Observable<LoaderManager.LoaderCallbacks<ApiResult<SkillDetail>>>

    val reconnectObservable: Observable<Boolean>?
}
