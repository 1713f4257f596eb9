/*
 * Runs a visitor chat session as a ChatProvider by driving the injected Receiver, Sender,
 * ChannelManager and Authenticator, and by passing the current Chat to each of them. A session
 * follows a set order: startChatSession loads the user and hands a token-backed Account to the
 * channel manager, startChatClient starts connectivity polling, and createChat then builds the
 * Chat, attaches a listener and starts it. Chat state is pushed as plain integers into a
 * BehaviorSubject and merged with the receiver's state stream. A createChat call that takes the
 * user's first message first asks a bot conversation for a department id. clear and resetChat
 * return the shared state to its starting values so that another session can start.
 */
package com.belvarex.crm.chat.providers.bold

import android.app.Application
import android.net.Uri

import androidx.loader.app.LoaderManager

import com.boldchat.visitor.api.Account
import com.boldchat.visitor.api.Chat
import com.boldchat.visitor.api.ChatListener
import com.boldchat.visitor.api.EndedReason
import com.boldchat.visitor.api.PostChat
import com.zalnovex.expertconnect.api.model.experts.SkillDetail
import com.zalnovex.expertconnect.util.ApiResult
import com.welrolix.nanoengine.BotAccount
import com.welrolix.nanoengine.bot.BotChat
import com.welrolix.nanoengine.bot.BotChatListener
import com.welrolix.nanoengine.bot.WelroLix
import com.welrolix.nanoengine.model.conversation.statement.OnStatementResponse
import com.welrolix.nanoengine.model.conversation.statement.StatementRequest
import com.welrolix.nanoengine.model.conversation.statement.StatementResponse
import com.welrolix.sdkcore.utils.NRError
import com.welrolix.sdkcore.utils.network.Response
import com.squareup.moshi.Moshi
import com.belvarex.crm.chat.model.AgentAvailability
import com.belvarex.crm.chat.model.ChatBotMessage
import com.belvarex.crm.chat.model.ChatNativeMessage
import com.belvarex.crm.chat.providers.bold.model.BoldAIPostBack
import com.belvarex.crm.chat.providers.contracts.Authenticator
import com.belvarex.crm.chat.providers.contracts.ChannelManager
import com.belvarex.crm.chat.providers.contracts.ChatProvider
import com.belvarex.crm.chat.providers.contracts.QueuePositionType
import com.belvarex.crm.chat.providers.contracts.Receiver
import com.belvarex.crm.chat.providers.contracts.Sender
import com.belvarex.crm.chat.providers.factories.ChatType
import com.belvarex.crm.chat.ui.BackgroundChatView
import com.belvarex.crm.common.ui.CRMSingleton
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.Email
import com.belvarex.networking.Region
import com.belvarex.networking.Env
import com.belvarex.networking.NetworkingSettings
import com.belvarex.foundation.util.EnvUtil

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import rx.Completable
import rx.Emitter
import rx.Observable
import rx.Single
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

/** The networking setting that points the chat's connectivity probe (its host and port) at another address, e.g. this machine. */
const val CHAT_CONNECTIVITY_CHECK_URL = "chat_connectivity_check_url"

/**
 * Only the companion's invoke builds instances, so every caller shares the mutable session state
 * held below.
 */
class BoldChatProvider(private val application: Application) : ChatProvider {

    @Inject
    lateinit var receiver: Receiver
    @Inject
    lateinit var sender: Sender
    @Inject
    lateinit var channelManager: ChannelManager
    @Inject
    lateinit var authenticator: Authenticator
    @Inject
    lateinit var region: Region
    @Inject
    lateinit var userManager: UserManager
    @Inject
    lateinit var env: Env

    /**
     * Injection has to run before the property initializers below it, because
     * boldChatKnowledgeBase reads env; if this block were moved further down, env would still be
     * uninitialized at that point and reading it would throw.
     */
    init {
        CRMSingleton.plusChatComponent(application).inject(this)
    }

    override fun getLoaderCallbacksObservable(): Observable<LoaderManager.LoaderCallbacks<ApiResult<SkillDetail>>> {
        return channelManager.getLoaderCallbacksObservable()
    }

    /**
     * Gives "English" in production and "English-2" in any other environment; it is used as the
     * knowledge-base argument of the BotAccount in getChatDepartment.
     */
    private val boldChatKnowledgeBase: String = "English" + if (!env.isProd) "-2" else ""

    /**
     * Merges whichever subject is current at the time of the call, so a stream taken before
     * clear() replaces the subject never sees the states pushed after that.
     */
    override fun getChatStateObservable(): Observable<Int> =
            Observable.merge(receiver.createChatStateObservable(), chatStateSubject).share()

    override fun getAgentAvailabilityObservable(): Observable<AgentAvailability> {
        // Throws at once if the channel manager has no availability stream, rather than returning
        // an empty observable.
        val agentAvailabilityObservable = channelManager.createAgentAvailabilityObservable()
                ?: throw AssertionError("Unable to check agent availability")
        return agentAvailabilityObservable.doOnNext {
            // Each emission that reports no agent pushes state 7, so subscribers to the chat state
            // stream also see it.
            if (!it.isAgentAvailable) setChatState(7)
        }
    }

    override val chatType: ChatType = ChatType.Bold

    override fun getQueuePositionObservable(): Observable<QueuePositionType> =
            channelManager.queuePositionObservable

    override val showFormSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Each read asks the receiver for a new stream and falls back to an empty one when the
     * receiver returns null.
     */
    override val messageObservable: Observable<ChatNativeMessage>
        get() = receiver.createMessageObservable() ?: Observable.empty()

    override val chatTransferObservable: Observable<Boolean>
        get() = receiver.createChatTransferObservable()

    override val agentTypingIndicatorObservable: Observable<Boolean>
        get() = receiver.createAgentTypingIndicatorObservable() ?: Observable.empty()

    override val errorObservable: Observable<Throwable>? = null

    /**
     * False while no Chat has been set, and also after clear(), which sets it back to null.
     */
    override val isConnected: Boolean
        get() = (chat != null) && chat!!.isConnected

    /**
     * True only when the latest state is 0 or 6; before any state is pushed the value is null and
     * this is false.
     */
    val isReadyToConnect: Boolean
        get() = (chatStateSubject.value == 0) || (chatStateSubject.value == 6)

    private var chatStateSubject = BehaviorSubject.create<Int>()
    internal var chatListenerObservable: Observable<Chat>? = null
    private var chatObservable: Observable<Boolean>? = null

    private var isChatEnded = false
    /**
     * Set by the chat listener when the operator ends the chat while BackgroundChatView is
     * showing, in place of starting the exit survey.
     */
    internal var isChatEndedInBackground = false
    private var keepCheckingConnectivity: Boolean = false
    private var chat: Chat? = null
    private var chatListener: ChatListener? = null
    private var botChatListener: BotChatListener? = null
    private var username: String = ""
    private var userFirstName: String = ""
    private var userLastName: String = ""
    private var userEmail: String = ""
    private var postChat: PostChat? = null
    private val subscription = CompositeSubscription()
    private var reachabilitySocket: Socket? = null
    private var isInternetConnected = true
    /**
     * Becomes true once an update carries an answered time above zero, and clear() resets it.
     */
    internal var isAgentAcceptTheChat = false
    internal var isFirstTimeInBackground = true
    /**
     * Kept in arrival order, and addMessages keeps one flagged last message in it.
     */
    private var messageHistory: MutableList<ChatNativeMessage> = mutableListOf()
    private var analytics: AbstractAnalytics? = null

    /**
     * Returns a copy, so callers cannot change the stored history.
     */
    override fun getMessages(): List<ChatNativeMessage> = messageHistory.toList()

    override fun setAnalytics(analytics: AbstractAnalytics) {
        this.analytics = analytics
    }

    /**
     * The user fields are filled before the session starts, because createChat later passes them
     * to setCustomerInformation.
     */
    override fun startChatSession(): Completable {
        setUsername()

        // Every emitted session result replaces the channel manager's Account with one built from
        // that access token; the Completable finishes when the session stream finishes.
        return authenticator.startSession()
                .doOnNext { result -> setupChatClient(result.accessToken()) }
                .toCompletable()

    }

    /**
     * Sets the polling flag and pushes state 3.
     */
    override fun startChatClient() {
        keepCheckingConnectivity = true
        setChatState(3)
        // Connectivity polling starts with the chat client, after its flag: the first probe, at once on another
        // thread, reads the flag and ends the loop when it is not set.
        subscribeToCheckConnectivityLoop()
    }

    /**
     * Sends the text, or an empty string when it is null, and then records the bot message in the
     * local history.
     */
    override fun setBotMessage(helpMessage: ChatBotMessage) {
        sendMessage(helpMessage.message().orEmpty())
        addMessages(helpMessage)
    }

    /**
     * Pushes state 2 before the channel manager is asked for the channel.
     */
    override fun connectToChannel(skillSet: String, hasBot: Boolean) {
        setChatState(2)
        channelManager.createChannel(skillSet, hasBot)
    }

    override fun sendMessage(sentMessage: String) {
        sender.sendMessage(null, userFirstName, sentMessage)
    }

    override fun sendFile(uri: Uri) {

    }

    override fun setUserTyping() {
        sender.sendUserTypingIndicator(null, userFirstName)
    }

    override fun getSkillSet(isCoach: Boolean): String = ""

    /**
     * Each stop result leads to resetChat, which in turn calls stopChat on the channel manager
     * again.
     */
    override fun stopChatClient() {
        channelManager.stopChat()
                .subscribe { postChat -> resetChat() }
    }


    /**
     * The channel manager's stop result is kept as postChat, so sendPostChat and getPostChat can
     * use it after the survey form is shown.
     */
    override fun startExitSurvey() {
        analytics?.trackAction("help:chat_survey_launch")
        channelManager.stopChat().subscribe { chat ->
            postChat = chat
            when {
                // Emits true to show the form when a PostChat came back and false when none did.
                chat != null -> showFormSubject.onNext(true)
                else -> showFormSubject.onNext(false)
            }
        }
    }

    /**
     * The observable is built once and cached until clear(); its body runs again for each
     * subscriber on the io scheduler and delivers results on the main thread.
     */
    override fun createChat(): Observable<Boolean> {
        if (chatObservable == null) {
            chatObservable = Observable.create<Boolean>({ subscriber: Emitter<Boolean> ->
                if (chat != null) {
                    subscriber.onNext(false)
                } else {
                    // The customer details have to be set before createChat, so the new chat
                    // carries them; this variant passes no department.
                    channelManager.setCustomerInformation(userFirstName, userLastName, userEmail, username, null, region.market)

                    // On success the Chat is shared with the collaborators and the listener is
                    // attached before startChat, so the first updates are not missed; if
                    // createChat returns null, nothing is emitted.
                    channelManager.createChat()
                            ?.subscribe({ chat ->
                                setChat(chat)
                                chatListenerObservable()
                                channelManager.startChat()
                                subscriber.onNext(true)
                            }, { error -> subscriber.onError(error) })
                }
            }, Emitter.BackpressureMode.LATEST)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        return chatObservable as Observable<Boolean>
    }

    /**
     * Works like createChat() but first finds a department for the message; it shares the cached
     * chatObservable, so whichever variant is called first after clear() decides what later calls
     * return.
     */
    override fun createChat(message: String): Observable<Boolean> {
        if (chatObservable == null) {
            chatObservable = Observable.create<Boolean>({ subscriber: Emitter<Boolean> ->
                getChatDepartment(message).subscribe(
                        { departmentId -> run {
                            if (chat != null) {
                                subscriber.onNext(false)
                            } else {
                                // The department id from getChatDepartment goes to the channel
                                // manager together with the customer details.
                                channelManager.setCustomerInformation(userFirstName, userLastName, userEmail, username, departmentId, region.market)

                                channelManager.createChat()
                                        ?.subscribe({ chat ->
                                            setChat(chat)
                                            chatListenerObservable()
                                            channelManager.startChat()
                                            subscriber.onNext(true)
                                        }, { error -> subscriber.onError(error) })
                            }
                        }
                        },
                        { throwable -> run {
                            // A failed department lookup fails the whole observable, and no chat
                            // is created.
                            Timber.e(throwable, "Unable to get to get department")
                            subscriber.onError(throwable)
                        }
                        }
                )
            }, Emitter.BackpressureMode.LATEST)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
        return chatObservable as Observable<Boolean>
    }

    override fun getChat(): Chat? {
        return chat
    }

    override fun getPostChat(): PostChat? = postChat


    override fun sendPostChat() {
        val postChat = this.postChat
        if (postChat != null) {
            channelManager.sendPostChat(postChat)
        }
    }


    override fun emailUserChatHistory() {
        chat?.emailChatHistory(userEmail)
    }

    /**
     * Adds a message only when it is new, then moves the last-chat flag to the newest message
     * whose type is neither 0 nor 5.
     */
    override fun addMessages(chatNativeMessage: ChatNativeMessage) {
        // A message without an id is kept once: the same instance is not stored again.
        var isItemIdSame = messageHistory.any { it === chatNativeMessage }
        // When a message has an id, it counts as a duplicate if any stored message has the same
        // id; for example, with stored ids "a" and "b", a new message with id "b" is dropped.
        messageHistory.forEach { message: ChatNativeMessage ->
            if (chatNativeMessage.getMessageId() == null) return@forEach
            if (message.getMessageId() == chatNativeMessage.getMessageId()) {
                isItemIdSame = true
                return@forEach
            }
        }
        if (!isItemIdSame) {
            // Clearing every flag first leaves at most one message flagged after the add.
            messageHistory.forEach { message -> message.setLastChat(false) }
            messageHistory.add(chatNativeMessage)
            // For example, if the history ends with types 1, 5, 0, the type-1 message gets the
            // flag and the two later ones do not.
            val messageLast: ChatNativeMessage? = messageHistory
                    .lastOrNull { message ->
                        (message.getChatMessageType() != 0) && (message.getChatMessageType() != 5)
                    }
            messageLast?.let { message -> message.setLastChat(true) }
        }
    }

    fun reconnectChannel() {

    }

    /**
     * Does nothing until a Chat is set; the listener observable is built once, but each call adds
     * another subscription to it.
     */
    fun chatListenerObservable() {
        if (chat != null) {
            if (chatListenerObservable == null) {
                chatListenerObservable = Observable.create<Chat>({ subscriber: Emitter<Chat> ->
                    chatListener = object : ChatListener {
                        override fun onChatUpdated(updatedChat: Chat) {
                            // A missing answered date counts as 0, so only a positive time marks
                            // the chat as accepted by an agent.
                            val isChatUpdated = (updatedChat.answered?.time ?: 0L) > 0
                            if (isChatUpdated) {
                                isAgentAcceptTheChat = true
                            }
                            subscriber.onNext(updatedChat)
                        }

                        override fun onChatFatalError(code: Int, message: String) {
                        }
                    }
                    chat?.addChatListener(chatListener)
                }, Emitter.BackpressureMode.LATEST)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            }

            chatListenerObservable?.subscribe { chat ->
                val hasChatEnded = (chat.isEnded and
                        (chat.endedReason == EndedReason.Operator) and
                        !isChatEnded)
                // Only an end by the operator counts, and only once, because isChatEnded blocks a
                // repeat.
                if (hasChatEnded) {
                    // While the background view is showing, the end is only recorded; otherwise
                    // the chat is marked ended and the exit survey starts.
                    if (BackgroundChatView.isShowing and hasChatEnded) {
                        isChatEndedInBackground = true
                    } else {
                        isChatEnded = true
                        startExitSurvey()
                    }
                }
            }
        }
    }

    /**
     * The channel manager, sender and receiver each get the same Chat as this class, and passing
     * null clears it in all four.
     */
    fun setChat(chat: Chat?) {
        this.chat = chat
        channelManager.setChat(chat)
        sender.setChat(chat)
        receiver.setChat(chat)
    }

    /**
     * blockingGet waits for the user on the calling thread.
     */
    private fun setUsername() {
        val user = userManager.getUser().blockingGet()
        username = user.uuid.toString()
        userFirstName = user.firstName
        userLastName = user.lastName
        // Only the personal email is used; if there is none, the field is an empty string.
        userEmail = user.email[Email.PERSONAL] ?: ""
    }

    /**
     * Wraps the access token in an Account for the channel manager.
     */
    private fun setupChatClient(token: String) {
        val account = Account(token)
        channelManager.setApi(account)
    }

    /**
     * The value goes to whichever subject is current, which clear() may have replaced.
     */
    private fun setChatState(chatState: Int) {
        chatStateSubject.onNext(chatState)
    }

    /**
     * Polls connectivity every 10 seconds while keepCheckingConnectivity is set
     */
    private fun subscribeToCheckConnectivityLoop() {
        // The probe target comes from networking settings when that key is set, and from the fixed
        // default otherwise.
        val checkUrl = Uri.parse(NetworkingSettings.getStringOrNull(CHAT_CONNECTIVITY_CHECK_URL) ?: "https://www.connectivity-check.example/us/")
        val host = checkUrl.host ?: ""
        val port = if (checkUrl.port > 0) checkUrl.port else 80
        // The interval fires at once and then every 10 seconds; the subscription is kept in the
        // composite subscription.
        subscription.add(Observable.interval(0L, 10L, TimeUnit.SECONDS)
                .flatMap {
                    // A tick counts as connected only if the device has connectivity and a socket
                    // reaches the host within 3000 ms.
                    Observable.just(
                            (EnvUtil.hasConnectivity(application) &&
                                    isReachable(host, port, TimeUnit.SECONDS.toMillis(3).toInt())))
                }
                .takeWhile { isConnected ->
                    when {
                        // State changes are pushed only on a transition: losing the connection
                        // pushes 8 and getting it back pushes 3, so a run of equal results pushes
                        // nothing.
                        !isConnected and isInternetConnected -> {
                            isInternetConnected = false
                            setChatState(8)
                        }
                        isConnected and !isInternetConnected -> {
                            isInternetConnected = true
                            setChatState(3)
                        }
                    }
                    // Once the flag is false the stream completes on that tick, and the tick's
                    // value is not passed to onNext.
                    keepCheckingConnectivity
                }
                .subscribe(object : Subscriber<Boolean>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        Timber.e(e, "check Connectivity")
                    }

                    // Every emitted tick is logged and tracked, not only the ticks where the
                    // connection changes.
                    override fun onNext(isConnected: Boolean?) {
                        Timber.d("Connectivity: " + isConnected)
                        when  {
                            isConnected == true -> analytics?.trackAction("help:updated_chat_state_online")
                            isConnected == false -> analytics?.trackAction("help:updated_chat_state_offline")
                        }
                    }
                }))
    }

    /**
     * Opens a fresh socket on each call; any failure, including a timeout or an empty host, gives
     * false.
     */
    private fun isReachable(addr: String, openPort: Int, timeOutMillis: Int): Boolean {
        try {
            reachabilitySocket = Socket()
            reachabilitySocket!!.connect(InetSocketAddress(addr, openPort), timeOutMillis)
            reachabilitySocket!!.close()
            return true
        } catch (ex: Exception) {
            return false
        }
    }

    /**
     * Returns the session to its starting values without touching the receiver, sender or channel
     * manager beyond passing them a null Chat.
     */
    fun clear() {
        // A new subject replaces the old one, so the state 0 pushed below reaches only streams
        // taken after this line.
        chatStateSubject = BehaviorSubject.create<Int>()
        chatListenerObservable = null
        chatObservable = null
        botChatListener = null
        // The polling loop reads this flag on its next tick and stops there.
        keepCheckingConnectivity = false
        setChat(null)
        messageHistory.clear()
        setChatState(0)
        isAgentAcceptTheChat = false
        isChatEnded = false
        isChatEndedInBackground = false
        isFirstTimeInBackground = true
    }

    /**
     * clear receivers and sender
     */
    fun resetChat() {
        // After the local state is cleared, the receiver and sender are cleared and the channel is
        // stopped.
        clear()
        receiver.clear()
        sender.clear()
        channelManager.stopChat()
    }

    /**
     * Returns a department id for the message by asking a bot conversation, and is used by
     * createChat(message).
     */
    fun getChatDepartment(message: String): Single<String> {
        // The Single succeeds only on the full token, conversation and statement path. When any
        // step fails, the error is logged and passed to the Single.
        return Single.fromEmitter { singleSubscriber ->
                authenticator.getNanoToken().subscribe(
                        { token ->
                            run {
                                // The account combines the token with the environment-dependent
                                // knowledge base described at boldChatKnowledgeBase.
                                val botAccount = BotAccount(token, "your-welrolix-account", boldChatKnowledgeBase, null)
                                // The conversation has to be initialized on WelroLix before a
                                // BotChat is built from the same account.
                                WelroLix.Instance.initializeConversation(botAccount)
                                val botChat = BotChat(botAccount)

                                // The conversation id is not used; it only marks that the
                                // conversation is ready before the statement is posted.
                                createAIBotConversation(botChat).subscribe(
                                        { conversationId ->
                                            run {
                                                requestAIBotStatement(message, botChat).subscribe(
                                                        {departmentId ->
                                                            run {
                                                                singleSubscriber.onSuccess(departmentId)
                                                            }
                                                        },
                                                        {error ->
                                                            run {
                                                                Timber.e(error, "Unable to get AI response with department id")
                                                                singleSubscriber.onError(error)
                                                            }
                                                        }
                                                        )
                                            } } ,
                                        { error -> run {
                                            Timber.e(error, "Unable to get chat department")
                                            singleSubscriber.onError(error)
                                        } }
                                )

                            }
                        },
                        { error -> run {
                            Timber.e(error, "Unable to get welrolix token")
                            singleSubscriber.onError(error)
                        }
                        })
        }

    }

    /**
     * Succeeds with the first conversation id reported to the listener; the listener is stored in
     * botChatListener, which clear() sets back to null.
     */
    fun createAIBotConversation(botChat: BotChat?): Single<String> {
        return Single.fromEmitter<String> { singleSubscriber ->
            this.botChatListener = object : BotChatListener {
                override fun conversationIdUpdated(conversationId: String) {
                    singleSubscriber.onSuccess(conversationId)
                }
            }
            // A null botChat makes this line throw before the conversation starts.
            botChat!!.setBotChatListener(botChatListener)
            botChat.initConversation()
        }
    }

    /**
     * Posts the message and succeeds with a department id, starting from the regional default for
     * this environment.
     */
    fun requestAIBotStatement(message: String, botChat: BotChat): Single<String> {
        return Single.fromEmitter { singleSubscriber ->
            val request = StatementRequest(message)
            // The region name has to match a constant of the localization Region enum, since
            // valueOf throws for any other name.
            var departmentId = AIDefaultDepartments().getDepartment(com.belvarex.foundation.localization.Region.valueOf(region.name), env.isProd)
            botChat.postRequest(request, object : OnStatementResponse {
                override fun onError(error: NRError) {
                    // The error is passed to singleSubscriber, so the Single fails with it.
                    singleSubscriber.onError(RuntimeException("Error code: " + error.errorCode + ", Reason: " + error.reason +
                            ", Description: " + error.description))
                }

                @Throws(IOException::class)
                override fun onResponse(response: Response<StatementResponse>) {
                    if (response.data != null) {
                        // Uses the link URL from the first quick option's postback; a missing
                        // option or postback, a null parse result, a null link or an IOException
                        // all keep the default.
                        departmentId = response.data?.getQuickOptions()?.firstOrNull()?.postback?.let {
                            (try { createAIPostBack(it)?.linkUrl } catch (e: IOException) { null }) ?: departmentId
                        } ?: departmentId
                    }
                    singleSubscriber.onSuccess(departmentId)
                }
            })
        }
    }

    @Throws(IOException::class)
    fun createAIPostBack(postbackJson: String): BoldAIPostBack? {
        // A postback that is empty or starts with "select" in any letter case is not parsed and
        // gives null; any other text is read as lenient JSON into BoldAIPostBack.
        return if (postbackJson.isEmpty() || postbackJson.startsWith("select", true)) null
        else Moshi.Builder().build().adapter(BoldAIPostBack::class.java).lenient().fromJson(postbackJson)
    }

    /**
     * Holds the single provider instance returned to all callers.
     */
    companion object {
        private var boldChatProvider: ChatProvider? = null

        @JvmStatic
        operator fun invoke(application: Application): ChatProvider {
            // Only the first call builds the provider; later calls return it and ignore their
            // application argument.
            if (boldChatProvider == null) {
                boldChatProvider = BoldChatProvider(application)
            }

            return boldChatProvider as ChatProvider
        }
    }
}
