/*
 * Turns callbacks from a BoldChat Chat into RxJava streams of operator and automatic messages,
 * operator typing state and a flag for when a different operator starts answering. setChat must
 * come first, since both listener-backed factories return null without a chat. Each stream is
 * built once and cached until clear. Every added message passes through hasAgentTransferred, which
 * updates the agent id fields and pushes into currentAgentIdSubject before any operator message is
 * emitted.
 */
package com.belvarex.crm.chat.providers.bold

import com.boldchat.visitor.api.Chat
import com.boldchat.visitor.api.ChatMessageListener
import com.boldchat.visitor.api.ChatTyperListener
import com.boldchat.visitor.api.Message
import com.boldchat.visitor.api.PersonType
import com.boldchat.visitor.api.Typer
import com.zalnovex.expertconnect.api.model.conversationengine.Channel
import com.zalnovex.expertconnect.api.model.conversationengine.ConversationEvent
import com.belvarex.crm.chat.model.ChatNativeMessage
import com.belvarex.crm.chat.providers.bold.model.ChatBoldMessage
import com.belvarex.crm.chat.providers.contracts.Receiver
import rx.Completable
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject

private const val UNACCESSIBLE_AGENT_TYPER_OBSERVABLE = "Unable to observe agent typing"
private const val UNACCESSIBLE_CHAT_TRANSFER_OBSERVABLE = "Unable to observe chat transfer"

/**
 * The Receiver has the responsibility of listening/receiving events and messages from Bold SDK.
 */
class BoldChatReceiver : Receiver {

    private var chat: Chat? = null
    private var messageObservable: Observable<ChatNativeMessage>? = null
    private var agentTyperObservable: Observable<Boolean>? = null
    /**
     * Seeded with false, this BehaviorSubject replays the latest transfer flag to each new
     * subscriber.
     */
    private var currentAgentIdSubject: BehaviorSubject<Boolean>? = BehaviorSubject.create(false)
    /**
     * -1 means no operator has written yet, and the first operator's personID becomes current
     * without reporting a transfer.
     */
    private var currentAgentId: Long = -1
    private var previousAgentId: Long = -1

    private var chatMessageListener: ChatMessageListener? = null
    private var chatTyperListener: ChatTyperListener? = null

    override fun setChat(chat: Chat?) {
        this.chat = chat
    }

    override fun clear() {
        this.agentTyperObservable = null
        this.messageObservable = null
        // A fresh subject replaces the old one, so streams taken from createChatTransferObservable
        // before clear get no further values and must be fetched again.
        this.currentAgentIdSubject = BehaviorSubject.create(false)
        // Listeners are removed before chat is nulled below; in the other order these null-checked
        // calls would no longer reach the old chat.
        chatTyperListener?.let { chat?.removeTyperListener(it) }
        chatMessageListener?.let { chat?.removeMessageListener(it) }
        this.chat = null
        this.chatMessageListener = null
        this.chatTyperListener = null
        this.currentAgentId = -1
        this.previousAgentId = -1
    }

    override fun createAgentJoinedObservable(): Completable? {
        return null
    }

    /**
     * Emits an operator's isTyping on each update and ignores typing updates from other person
     * types.
     */
    override fun createAgentTypingIndicatorObservable(): Observable<Boolean>? {
        if (chat == null) {
            return null
        }
        if (agentTyperObservable == null) {
            // The typer listener is registered with the chat only when the stream is subscribed,
            // and each subscription adds another listener, removed again when it unsubscribes.
            agentTyperObservable = Observable.create({
                chatTyperListener = object : ChatTyperListener {
                    override fun onTyperUpdated(typer: Typer?) {
                        if (typer != null && typer.personType == PersonType.Operator) {
                            it.onNext(typer.isTyping)
                        }
                    }
                }
                // Chat and listener are captured at subscribe time, so the cancellation removes
                // this exact listener from the chat it was added to, even if setChat or clear
                // changes the fields later.
                val typerListener = chatTyperListener
                val typerChat = chat
                typerChat?.addTyperListener(typerListener)
                it.setCancellation { typerChat?.removeTyperListener(typerListener) }
            }, Emitter.BackpressureMode.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        return agentTyperObservable ?: throw AssertionError(UNACCESSIBLE_AGENT_TYPER_OBSERVABLE)
    }

    override fun <T : Any?> setApi(api: T) {
        // not needed
    }

    override fun setChannel(channel: Channel) {
    }

    override fun createChatTransferObservable(): Observable<Boolean> {
        return currentAgentIdSubject
                ?: throw AssertionError(UNACCESSIBLE_CHAT_TRANSFER_OBSERVABLE)
    }

    override fun createMessageObservable(): Observable<ChatNativeMessage>? {

        if (chat == null) {
            return null
        }

        if (messageObservable == null) {

            // Because of share(), concurrent subscribers use one listener registration, and the
            // last unsubscribe removes it. The listener is registered on an io thread, and
            // messages reach observers on the main thread.
            messageObservable = Observable.create<ChatNativeMessage>({ emitter ->

                chatMessageListener = object : ChatMessageListener {
                    override fun onAutoMessage(autoMessageString: String) {
                        // Automatic messages carry only text and are tagged System; if build
                        // returns null nothing is emitted.
                        ChatBoldMessage.builder()
                                .setText(autoMessageString)
                                .setPersonType(PersonType.System)
                                .build()?.let {
                            emitter.onNext(it)
                        }
                    }

                    // Preliminary messages are dropped, so only messages from onMessageAdded reach
                    // subscribers.
                    override fun onPreliminaryMessageAdded(message: Message) {
                    }

                    override fun onMessageAdded(message: Message) {
                        // Non-operator messages also pass through the check, but
                        // buildOperatorChatMessage returns null for them, so they are not emitted.
                        hasAgentTransferred(message) {
                            buildOperatorChatMessage(message)?.let {
                                emitter.onNext(it)
                            }
                        }
                    }
                }
                val messageListener = chatMessageListener
                val messageChat = chat
                messageChat?.addMessageListener(messageListener)
                emitter.setCancellation { messageChat?.removeMessageListener(messageListener) }

            }, Emitter.BackpressureMode.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .share()
        }

        return messageObservable ?: throw AssertionError(UNACCESSIBLE_AGENT_TYPER_OBSERVABLE)
    }

    // Not supported
    override fun createMessageReceivedObservable(): Observable<Boolean>? {
        return null
    }

    // Bold does not have a concept of 'connection' so we just pretend we're in the CONNECTED state (3).
    override fun createChatStateObservable(): Observable<Int> {
        return Observable.just(3)
                .share()
    }


    /**
     * Keeps text and messageID of operator messages only; any other person type yields null.
     */
    internal fun buildOperatorChatMessage(message: Message): ChatBoldMessage? {
        if (message.personType == PersonType.Operator) {
            return ChatBoldMessage.builder()
                    .setText(message.text)
                    .setId(message.messageID)
                    .setPersonType(PersonType.Operator)
                    .build()
        }

        return null
    }

    /**
     * If the [message] type is [PersonType.Operator], we will evaluate the message
     * by the [Message.personID] to know if the agent has changed.
     * Then we call [BoldChatReceiver.isNewAgent] and publish whether the chat was transferred.
     * [completed] is always invoked afterwards.
     */
    internal fun hasAgentTransferred(message: Message, completed: () -> Unit) {
        // Example: from the start, a message from operator 10 sets currentAgentId to 10 and
        // publishes false. A later one from 20 moves 10 into previousAgentId, publishes true and
        // resets previousAgentId to -1, so the next message from 20 publishes false. Non-operator
        // messages publish nothing.
        if (message.personType == PersonType.Operator) {
            when {
                currentAgentId == -1L -> currentAgentId = message.personID
                currentAgentId != message.personID -> {
                    previousAgentId = currentAgentId
                    currentAgentId = message.personID
                }
            }

            when (isNewAgent()) {
                true -> {
                    currentAgentIdSubject?.onNext(true)
                    previousAgentId = -1
                }
                false -> currentAgentIdSubject?.onNext(false)
            }
        }

        completed()
    }

    /**
     * True only between a switch and its publication, as previousAgentId is reset right after true
     * is published.
     */
    private fun isNewAgent(): Boolean = previousAgentId != -1L && (currentAgentId != previousAgentId)

    // Not supported
    fun createConversationEventObservable(): Observable<ConversationEvent>? {
        return null
    }

    fun unsubscribe() {
        //no operations needed for bold
    }
}
