/*
 * Contract for a complete chat client that the screen talks to. It sends text, files, typing state
 * and bot messages, keeps the message list and runs the session from start to stop. It also
 * exposes RxJava streams for messages, chat state, agent typing, transfers, availability, queue
 * position and errors.
 */
package com.belvarex.crm.chat.providers.contracts

import android.net.Uri
import androidx.loader.app.LoaderManager
import com.boldchat.visitor.api.Chat
import com.boldchat.visitor.api.PostChat
import com.zalnovex.expertconnect.api.model.experts.SkillDetail
import com.zalnovex.expertconnect.util.ApiResult
import com.belvarex.crm.chat.model.AgentAvailability
import com.belvarex.crm.chat.model.ChatBotMessage
import com.belvarex.crm.chat.model.ChatNativeMessage
import com.belvarex.crm.chat.providers.factories.ChatType
import com.belvarex.foundation.analytics.AbstractAnalytics
import rx.Completable
import rx.Observable
import rx.subjects.PublishSubject

interface ChatProvider {

    val chatType: ChatType

    fun setUserTyping()

    fun sendMessage(sentMessage: String)

    fun setBotMessage(helpMessage: ChatBotMessage)

    fun getMessages(): List<ChatNativeMessage>

    fun addMessages(chatNativeMessage: ChatNativeMessage)

    fun startExitSurvey()

    fun sendPostChat()

    fun sendFile(uri: Uri)

    fun emailUserChatHistory()

    val isConnected: Boolean

    /**
     * startChatClient pairs with stopChatClient, and startChatSession returns a Completable that
     * callers can wait on.
     */
    fun startChatClient()

    fun startChatSession(): Completable

    fun stopChatClient()

    fun connectToChannel(skillSet: String, hasBot: Boolean)

    fun getChat(): Chat?

    fun getSkillSet(isCoach: Boolean): String

    fun getPostChat(): PostChat?

    val messageObservable: Observable<ChatNativeMessage>

    /**
     * Two overloads start a chat, one with an initial message and one without, and each emits a
     * Boolean.
     */
    fun createChat(message: String): Observable<Boolean>

    fun createChat(): Observable<Boolean>

    fun getChatStateObservable(): Observable<Int>

    val agentTypingIndicatorObservable: Observable<Boolean>

    val chatTransferObservable: Observable<Boolean>

    fun getAgentAvailabilityObservable(): Observable<AgentAvailability>

    fun getQueuePositionObservable(): Observable<QueuePositionType>

    /**
     * Unlike the other streams this one is nullable, so callers must null-check it before
     * subscribing.
     */
    val errorObservable: Observable<Throwable>?

    fun getLoaderCallbacksObservable(): Observable<LoaderManager.LoaderCallbacks<ApiResult<SkillDetail>>>

    /**
     * This is a PublishSubject rather than an Observable, so holders can both emit and subscribe,
     * and late subscribers miss earlier values.
     */
    val showFormSubject: PublishSubject<Boolean>

    fun setAnalytics(analytics: AbstractAnalytics)
}
