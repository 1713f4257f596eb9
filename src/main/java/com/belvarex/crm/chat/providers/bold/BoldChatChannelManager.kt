/*
 * Adapts the BoldChat visitor SDK to the ChannelManager contract by wrapping its callback
 * listeners in RxJava 1 observables. An Account passed to setApi drives chat creation, customer
 * data and availability checks. The Chat passed to setChat drives starting, queue tracking,
 * finishing and post-chat submission. Most observables are built lazily and cached in fields, run
 * their SDK call on the io scheduler and deliver on the Android main thread. A successful create
 * feeds queue updates into a shared subject, and finishing a chat calls clear so the next session
 * rebuilds everything.
 */
package com.belvarex.crm.chat.providers.bold

import androidx.loader.app.LoaderManager
import com.boldchat.visitor.api.Account
import com.boldchat.visitor.api.Chat
import com.boldchat.visitor.api.ChatAvailabilityListener
import com.boldchat.visitor.api.ChatFinishedListener
import com.boldchat.visitor.api.ChatQueueListener
import com.boldchat.visitor.api.ChatStartListener
import com.boldchat.visitor.api.CreateChatListener
import com.boldchat.visitor.api.Form
import com.boldchat.visitor.api.PostChat
import com.boldchat.visitor.api.PostChatSubmitListener
import com.boldchat.visitor.api.PreChat
import com.boldchat.visitor.api.UnavailableForm
import com.boldchat.visitor.api.UnavailableReason
import com.zalnovex.expertconnect.api.model.conversationengine.Channel
import com.zalnovex.expertconnect.api.model.experts.SkillDetail
import com.zalnovex.expertconnect.util.ApiResult
import com.belvarex.crm.chat.model.AgentAvailability
import com.belvarex.crm.chat.providers.contracts.ChannelManager
import com.belvarex.crm.chat.providers.contracts.QueuePositionType
import rx.Emitter
import rx.Emitter.BackpressureMode.LATEST
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

class BoldChatChannelManager : ChannelManager {

    override var reconnectObservable: Observable<Boolean>? = null
    /**
     * The getter returns whichever subject is current when it is read, so a reference taken before
     * clear keeps pointing at the old subject.
     */
    override val queuePositionObservable: Observable<QueuePositionType>
        get() = chatQueueSubject

    /**
     * Fed by the queue observable built in createObserveQueueListener. As a PublishSubject it
     * keeps no last value, so subscribers only see positions emitted after they subscribe.
     */
    private var chatQueueSubject: PublishSubject<QueuePositionType> = PublishSubject.create()

    private var skillLoader: LoaderManager.LoaderCallbacks<ApiResult<SkillDetail>>? = null


    private var chatObservable: Observable<Chat>? = null
    private var startChatObservable: Observable<Boolean>? = null
    private var stopChatObservable: Observable<PostChat>? = null

    private var postChatSubmitListener: PostChatSubmitListener? = null
    private var chatAvailabilityListener: ChatAvailabilityListener? = null
    private var chatQueueObservable: Observable<Int>? = null

    /**
     * defer reads skillLoader when a subscriber arrives, not when this method is called, so a
     * subscription made after clear emits null.
     */
    override fun getLoaderCallbacksObservable(): Observable<LoaderManager.LoaderCallbacks<ApiResult<SkillDetail>>>
            = Observable.defer { Observable.just(skillLoader) }

    private var api: Account? = null

    /**
     * The safe cast leaves api null for any value that is not an Account, and every later api?.
     * call then does nothing.
     */
    override fun <T> setApi(api: T) {
        this.api = api as? Account
    }

    private var chat: Chat? = null
    override fun setChat(chat: Chat?) {
        this.chat = chat
    }


    /**
     * Replaced on every subscription to the create observable, so it holds the listener of the
     * most recent createChat request.
     */
    var createChatListener: CreateChatListener? = null

    /**
     * Observable.create runs its block once per subscriber, so the cached observable still sends a
     * new createChat request for each subscription. Failure and unavailability end the stream with
     * an error; success emits the chat and never completes.
     */
    override fun createChat(): Observable<Chat>? {
        if (chatObservable == null) {
            chatObservable = Observable.create({ emitter: Emitter<Chat> ->
                createChatListener = object : CreateChatListener {
                    override fun onChatCreateFailed(errorCode: Int, errorMessage: String?) {
                        emitter.onError(RuntimeException("Chat create failed: $errorCode $errorMessage"))
                    }

                    override fun onChatUnavailable(chat: Chat?, reason: UnavailableReason?, unavailableForm: UnavailableForm?, queueInfo: MutableMap<String, String>?) {
                        emitter.onError(RuntimeException("Chat unavailable: $reason"))
                    }

                    override fun onChatCreated(preChat: PreChat?, chat: Chat?) {
                        // Queue tracking is wired up before the chat is emitted, so positions can
                        // flow as soon as the caller reacts to the new chat.
                        createObserveQueueListener(chat)
                        emitter.onNext(chat)
                    }
                }
                api?.createChat(createChatListener)
            },
                    LATEST)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

        }
        return chatObservable
    }

    var chatStartListener: ChatStartListener? = null

    /**
     * Subscribes to its own cached observable on every call, so each call asks the current chat to
     * start again. Started maps to true, while unavailable and failed both map to false, but this
     * subscription ignores the value. If chat is null nothing is emitted.
     */
    override fun startChat() {
        if (startChatObservable == null) {
            startChatObservable = Observable.create({ emitter: Emitter<Boolean> ->
                chatStartListener = object : ChatStartListener {
                    override fun onChatStarted() {
                        emitter.onNext(true)
                    }

                    override fun onChatUnavailable(reason: UnavailableReason, unavailableForm: UnavailableForm) {
                        emitter.onNext(false)
                    }

                    override fun onChatStartFailed(errorCode: Int, errorMessage: String) {
                        emitter.onNext(false)

                    }
                }
                chat?.startChat(chatStartListener)
            },
                    LATEST)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        startChatObservable?.subscribe { System.out.print("Chat Connected") }
    }

    override fun reconnect(channel: Channel) {
        TODO("not implemented")
    }

    override fun createChannel(skillSet: String, hasBot: Boolean) {
        // no op
    }

    var chatFinishedListener: ChatFinishedListener? = null

    /**
     * Example: firstName "Ana" and lastName "Lee" give name "Ana Lee", and the uuid is stored both
     * as reference and inside initial_question as "UUID: " followed by the uuid.
     */
    override fun setCustomerInformation(firstName: String,
                                        lastName: String,
                                        email: String,
                                        uuid: String,
                                        departmentId: String?,
                                        currentMarket: String) {
        val customData: MutableMap<String, Any> = HashMap()
        customData.put("first_name", firstName)
        customData.put("last_name", lastName)
        customData.put("name", String.format("%s %s", firstName, lastName))
        customData.put("email", email)
        customData.put("reference", uuid)
        customData.put("information", "Android Chat")
        customData.put("custom_market", currentMarket)
        customData.put("initial_question", String.format("UUID: %s", uuid))

        // When departmentId is null the department key is left out of the map entirely rather than
        // stored with a null value.
        if (null != departmentId) {
            customData.put("department", departmentId)
        }
        api?.setExtraData(customData)
    }

    override fun closeChannel(channel: Channel) {
        TODO("not implemented")
    }

    /**
     * Each subscription asks the chat to finish. When it does, the post-chat form is emitted first
     * and clear then drops every cached observable, so the next createChat, startChat or stopChat
     * builds a fresh one.
     */
    override fun stopChat(): Observable<PostChat> {
        if (stopChatObservable == null) {
            stopChatObservable = Observable.create({ emitter: Emitter<PostChat> ->
                chatFinishedListener = object : ChatFinishedListener {
                    override fun onChatFinished(chat: Chat?, postChat: PostChat?) {
                        emitter.onNext(postChat)
                        clear()
                    }
                }
                chat?.finishChat(chatFinishedListener)
            },
                    LATEST)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        return stopChatObservable
                ?: throw AssertionError("Unable to observe stop chat")
    }

    /**
     * Each call replaces the stored listener, and both outcomes only print a message. The Kotlin
     * cast throws ClassCastException if the PostChat is not a Form, and nothing is sent when chat
     * is null.
     */
    override fun sendPostChat(postChat: PostChat) {
        postChatSubmitListener = object : PostChatSubmitListener {
            override fun onPostChatSubmitFailed(form: Form, reason: String) {
                System.out.print("Post Chat form submitted failed")
            }

            override fun onPostChatSubmitted(form: Form) {
                System.out.print("Post Chat form submitted")
            }
        }
        chat?.submitPostChat(postChat as Form, postChatSubmitListener)
    }

    var chatQueueListener: ChatQueueListener? = null

    /**
     * The observable is built only once until clear runs, so only the chat from the first call is
     * used. Later calls with another chat are ignored while the observable stays cached.
     */
    internal fun createObserveQueueListener(chat: Chat?) {
        if (chatQueueObservable == null) {
            chatQueueObservable = Observable.create({ emitter: Emitter<Int> ->
                chatQueueListener = object : ChatQueueListener {
                    override fun onUpdateQueue(queuePosition: Int, isAgentAvailable: Boolean) {
                        emitter.onNext(queuePosition)
                    }
                }
                chat?.addQueueListener(chatQueueListener)
            },
                    LATEST)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

            // Subscribed once each time the observable is built; it forwards queue positions into
            // the current subject.
            chatQueueObservable?.subscribe {
                // Each raw position, for example 3, is wrapped as QueuePositionType(3). The
                // agent-available flag from the SDK is dropped.
                chatQueueSubject.onNext(QueuePositionType(it))
            }
        }
    }



    override fun createChannelCreationObservable(): Observable<Channel>? {
        return null
    }

    /**
     * Returns null when no Account is set at call time; otherwise each subscription runs a fresh
     * availability query. Success maps to available and logged in with one user and zero wait.
     * Unavailability maps to false flags and zeros. A failed query maps to not available with
     * fixed large queue and wait values.
     */
    override fun createAgentAvailabilityObservable(): Observable<AgentAvailability>? {
        if (api != null) {
            return Observable.create ({ emitter: Emitter<AgentAvailability> ->
                chatAvailabilityListener = object : ChatAvailabilityListener {
                    override fun onChatAvailabilityFailed(errorCode: Int, errorMessage: String?) {
                        emitter.onNext(AgentAvailability.builder()
                                .isAgentAvailable(false)
                                .isAgentLoggedIn(false)
                                .usersInQueue(10000)
                                .estimatedWaitingTime(3000)
                                .build())
                    }

                    override fun onChatAvailable() {
                        emitter.onNext(AgentAvailability.builder()
                                .isAgentAvailable(true)
                                .isAgentLoggedIn(true)
                                .usersInQueue(1)
                                .estimatedWaitingTime(0)
                                .build())
                    }

                    override fun onChatUnavailable(unavailabilityReason: UnavailableReason?) {
                        emitter.onNext(AgentAvailability.builder()
                                .isAgentAvailable(false)
                                .isAgentLoggedIn(false)
                                .usersInQueue(0)
                                .estimatedWaitingTime(0)
                                .build())
                    }
                } as ChatAvailabilityListener

                api?.getChatAvailability(chatAvailabilityListener)
            }, Emitter.BackpressureMode.LATEST).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
        return null
    }

    /**
     * Resets the cached observables, the queue listener and the skill loader so a new session
     * starts from scratch. api, chat and the other listener fields are kept, so the same Account
     * and Chat stay in use until they are replaced.
     */
    fun clear() {
        skillLoader = null
        chatObservable = null
        startChatObservable = null
        stopChatObservable = null
        // Because a new subject is created here, subscribers of queuePositionObservable must read
        // the property again to receive positions from the next session.
        chatQueueSubject = PublishSubject.create()
        chatQueueObservable = null
        chatQueueListener = null
    }
}
