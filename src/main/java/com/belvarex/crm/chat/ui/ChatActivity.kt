/*
 * Runs a customer support chat screen on top of an injected ChatProvider. onCreate reads feature
 * flags and the provider type, builds the list and input views, then starts a session whose
 * success subscribes the activity to the provider's Rx streams (state, messages, typing,
 * availability, queue, transfer, errors, post-chat form). Each state value from the provider is
 * stored in chatState, which then drives input enabling, the photo button, agent-availability
 * polling, dialogs and closing. Outgoing text and images are echoed into the ChatAdapter and
 * stored on the provider before being sent. Every exit path goes through finishChat, which either
 * starts the exit survey or unsubscribes, optionally stops the client and finishes.
 */
package com.belvarex.crm.chat.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat.getTimeFormat
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnovex.expertconnect.api.model.experts.SkillDetail
import com.zalnovex.expertconnect.util.ApiResult
import com.belvarex.crm.R
import com.belvarex.crm.camera.media.MediaSelectorActivity
import com.belvarex.crm.chat.adapter.ChatAdapter
import com.belvarex.crm.chat.exceptions.AgentAvailableErrorException
import com.belvarex.crm.chat.listeners.ChatTapListener
import com.belvarex.crm.chat.model.AgentAvailability
import com.belvarex.crm.chat.model.ChatBotMessage
import com.belvarex.crm.chat.model.ChatDateHeader
import com.belvarex.crm.chat.model.ChatImage
import com.belvarex.crm.chat.model.ChatIndicatorMessage
import com.belvarex.crm.chat.model.ChatMessage
import com.belvarex.crm.chat.model.ChatMessageNoInternet
import com.belvarex.crm.chat.model.ChatNativeMessage
import com.belvarex.crm.chat.model.ChatStatus
import com.belvarex.crm.chat.providers.bold.BoldChatProvider
import com.belvarex.crm.chat.providers.contracts.ChatProvider
import com.belvarex.crm.chat.providers.contracts.QueuePositionType
import com.belvarex.crm.chat.providers.factories.ChatType
import com.belvarex.crm.common.ui.BaseCRMActivity
import com.belvarex.crm.common.ui.CRMSingleton
import com.belvarex.crm.imageviewer.ImageViewerActivity
import com.belvarex.crm.plugins.CRMFeature
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.networking.Region
import com.belvarex.foundation.ui.activity.showSnackbar
import com.belvarex.foundation.ui.util.UIUtil
import com.belvarex.foundation.util.StringUtil
import com.belvarex.foundation.util.TimeUtil
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.util.Date
import java.util.concurrent.ThreadLocalRandom
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ChatActivity : BaseCRMActivity() {

    companion object {
        /**
         * Loader id shared by callSkillLoader and the availability poller, so each restartLoader
         * call with it replaces any earlier request for the same id.
         */
        var LOADER_CHECK_AGENTS = 1001
        private var IMAGE_CODE_REQUEST = 1012
        private val GROUP_PERMISSION_REQUEST = 1005
        /**
         * Intent extra key under which startWith stores the isCoach flag; onCreate reads it back
         * with the same key.
         */
        private var IS_COACH: String = "SKILL_SET"

        /**
         * Launches the chat screen, passing isCoach through the intent so onCreate can pick the
         * skill set and greeting text.
         */
        fun startWith(context: Context, isCoach: Boolean) {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra(IS_COACH, isCoach)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var chatProvider: ChatProvider

    @Inject
    lateinit var featureManager: FeatureManager

    private var isCoach: Boolean = false
    private var skillSet: String? = null

    internal var isAgentAvailable: Boolean = false
    internal var container: RelativeLayout? = null

    private var chatField: EditText? = null
    private var chatRecyclerView: RecyclerView? = null
    private var adapter: ChatAdapter? = null

    private var queueMessageSubscription: Subscription? = null
    private var agentCheckSubscription: Subscription? = null
    private var chatSend: TextView? = null
    private var photoSend: ImageButton? = null

    /**
     * Holds the value returned by ChatStatus.getChatStatusDef; 0 before any state arrives, 9 after
     * the check-back-later dialog. Most branching in the class compares it against literal values
     * 1 to 9.
     */
    internal var chatState: Int = 0
    /**
     * Set once a greeting or restored history has been shown, so startChatFlow never starts a
     * second greeting timer.
     */
    private var chatFlowStarted: Boolean = false
    /**
     * One of the four conditions handleChatSendEnabled needs before the send button is enabled;
     * set only in startChatFlow.
     */
    private var isBotGreetingFinished: Boolean = false
    private var isAgentTyping: Boolean = false
    private var isMaxQueueMessageShowing: Boolean = false
    private var isBotAgentMessageShown: Boolean = false
    /**
     * Built lazily on the first Bold send and then reused, so later sends go straight to
     * handleClientResponse through the same callback.
     */
    private var completionHandler: ((Boolean) -> Unit)? = null
    private var isChatClosing: Boolean = false
    private var isPhotoEnabled: Boolean = false
    private var isChatBackgroundEnabled: Boolean = false
    /**
     * Cleared only when the user chooses background chat, so finishChat then closes the screen
     * without stopping the chat client.
     */
    private var shouldStopChat: Boolean = true
    private var queuePositionEnabled: Boolean = false

    internal var networkAvailable: Boolean = true
    /**
     * Keeps the 10-second availability poller alive; set from each AgentAvailability as
     * available-or-logged-in.
     */
    private var checkAgentsAvailability: Boolean = true
    /**
     * Blocks further sends while a message is in flight; reset after handleClientResponse on the
     * send paths.
     */
    internal var messagePending: Boolean = false
    /**
     * Makes setUserTyping fire at most once per message in state 3; reset after each message is
     * sent.
     */
    internal var chatStateNotified: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so chatProvider and featureManager are set before
        // any base-class setup and before they are read below.
        CRMSingleton.plusChatComponent(applicationContext).inject(this)
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setContentView(R.layout.activity_chat)
        setTitle(R.string.interapp_24_7_chat)
        // Defaults to true when the extra is absent, so a plain launch is treated as the coach
        // variant.
        isCoach = intent.getBooleanExtra(IS_COACH, true)

        skillSet = chatProvider.getSkillSet(isCoach)

        // Photo sharing needs the feature flag and a provider type other than Bold; otherwise the
        // photo button stays hidden in setViews.
        isPhotoEnabled = if (!featureManager.isFeatureEnabled(CRMFeature.SELF_SERVICE_SHARE_PHOTOS)) {
            false
        } else {
            chatProvider.chatType !== ChatType.Bold
        }

        // Background chat needs the feature flag and is never offered on Zalnovex.
        isChatBackgroundEnabled = if (!featureManager.isFeatureEnabled(CRMFeature.SELF_SERVICE_CHAT_BACKGROUND)) {
            false
        } else {
            chatProvider.chatType !== ChatType.Zalnovex
        }

        // Passed to QueuePositionType.getPositionMessage to decide how the wait message is built.
        queuePositionEnabled = if (featureManager.isFeatureEnabled(CRMFeature.SELF_SERVICE_CHAT_QUEUE_POSITION))
            true
        else
            false

        // Bold starts as available; other providers learn availability later from
        // subscribeToAgentAvailability.
        isAgentAvailable = chatProvider.chatType === ChatType.Bold

        // View setup must precede startChatSession, because stream callbacks write into adapter,
        // chatField and container.
        setRecyclerView()
        setChatDateHeader()
        setViews()
        chatProvider.setAnalytics(analytics)
        startChatSession()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun setRecyclerView() {
        // The adapter is created only once; a later call only rebinds it to the RecyclerView.
        if (adapter == null) {
            adapter = ChatAdapter(this, ArrayList())
            val chatTapListener = object : ChatTapListener {
                override fun onTap(position: Int) {
                    // Items without an image URI produce null here, so tapping them does nothing;
                    // an image opens the viewer with a one-element list.
                    val imgUri = adapter?.getItem(position)?.getMessageImage()
                    imgUri?.also {
                        val list = ArrayList<String>()
                        list.add(imgUri.toString())
                        ImageViewerActivity.start(this@ChatActivity, list)
                    }
                }
            }
            adapter?.setChatTapListener(chatTapListener)

        }

        chatRecyclerView = findViewById(R.id.chat_recycler_view)
        chatRecyclerView?.layoutManager = LinearLayoutManager(this)
        chatRecyclerView?.adapter = adapter
    }


    private fun setChatDateHeader() {
        val now = Date()
        val timeFormat = getTimeFormat(applicationContext)
        val template = getString(R.string.weekday_month_day_separated_format)
        // The header text is the friendly date from the localized template, a space, then the time
        // in the device's 12/24-hour format.
        val timestamp = TimeUtil.getFriendlyDate(this, now, template) + " " + timeFormat.format(now)
        val chatDateHeader = ChatDateHeader.builder()
                .setMessage(timestamp)
                .build()
        adapter?.add(chatDateHeader)
    }

    private fun setViews() {
        container = findViewById(R.id.container)
        chatField = findViewById(R.id.chat_field)
        chatSend = findViewById(R.id.chat_send)
        photoSend = findViewById(R.id.photo_send)
        // Applies the initial input state for chatState 0 and keeps the photo button disabled
        // until state 3 enables it.
        updateChatField()
        disablePhotoSend()

        chatField?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Only in state 3 does typing notify the provider, and only once until
                // chatStateNotified is reset after sending.
                if (!chatStateNotified && chatState == 3) {
                    chatStateNotified = true
                    chatProvider.setUserTyping()
                }
                // Re-evaluated on every edit so emptying the field disables the send button again.
                handleChatSendEnabled()
            }
        })

        chatSend?.setOnClickListener {
            val message = chatField?.text.toString().trim()
            // Whitespace-only input is rejected, and messagePending ignores taps while a previous
            // send is still pending.
            if (!StringUtil.isEmpty(message) && !messagePending) {
                messagePending = true
                // For Bold the chat itself is created on the first send; the completion handler
                // subscribes the live streams only when the client joined and then sends the
                // greeting with a bot: prefix to the chat client.
                if (chatProvider.chatType === ChatType.Bold) {
                    if (completionHandler == null) {
                        completionHandler = { clientJoined: Boolean ->
                            if (clientJoined) {
                                subscribeToQueuePosition()
                                subscribeToAgentTypingIndicator()
                                subscribeToChatMessages()
                                subscribeToChatTransfer()
                                val botMessage = String.format("bot: %s", getBotGreetingMessage(isAgentAvailable))
                                sendMessageToChatClient(botMessage)
                            }
                            handleClientResponse(true, null)
                            messagePending = false
                            chatStateNotified = false
                        }
                    }

                    // With AI routing the first message is passed to createChat; without it the
                    // chat is created empty. Either way the result feeds the same completion
                    // handler.
                    if (isAiRoutingEnabled()) {
                        chatProvider.createChat(message)?.subscribe({ completionHandler?.invoke(it) }, { showGenericErrorDialog(false) })
                    } else {
                        chatProvider.createChat()?.subscribe({ completionHandler?.invoke(it) }, { showGenericErrorDialog(false) })
                    }
                } else {
                    // Non-Bold providers already have a session, so the message is handled
                    // immediately.
                    handleClientResponse(true, null)
                    messagePending = false
                    chatStateNotified = false
                }
            }
        }

        if (isPhotoEnabled) {
            photoSend?.visibility = View.VISIBLE
            photoSend?.setOnClickListener {
                // Picking a photo is only started in state 3; the chosen image arrives in
                // onActivityResult.
                if (chatState == 3) {
                    startActivityForResult(Intent(this, MediaSelectorActivity::class.java), IMAGE_CODE_REQUEST)
                }
            }
        }
    }

    // Bold tracks the connection on the provider; other providers rely on the chat state.
    private fun isChatConnectionEstablished(): Boolean {
        return if (chatProvider.chatType === ChatType.Bold) {
            chatProvider.getChat() != null && chatProvider.isConnected
        } else {
            chatState == 1 || chatState == 2 || chatState == 3
        }
    }

    private fun isChatWasEndedInBackground(): Boolean {
        // Non-Bold providers yield false, so the background-ended checks only apply to Bold.
        return (chatProvider as? BoldChatProvider)?.isChatEndedInBackground ?: false
    }

    private fun isAiRoutingEnabled(): Boolean {
        // AI routing requires both the feature flag and the United States region.
        return featureManager.isFeatureEnabled(CRMFeature.SELF_SERVICE_CHAT_AI_ROUTING) and (region === Region.UNITED_STATES)
    }

    private fun getChatFieldMessage(): String {
        return chatField?.text?.toString()?.trim() ?: ""
    }

    private fun handleChatSendEnabled() {
        // Send is enabled only when the chat did not end in background, the trimmed field is
        // non-empty, the bot greeting is done and chatState is one of 1, 7, 2 or 3.
        chatSend?.isEnabled = !isChatWasEndedInBackground() and !StringUtil.isEmpty(getChatFieldMessage()) and isBotGreetingFinished and canSendChatMessage()
    }

    private fun canSendChatMessage(): Boolean = setOf(1, 7, 2, 3).contains(chatState)

    /**
     * A loading message stays up until the first state update or availability result dismisses it.
     */
    private fun startChatSession() {
        UIUtil.showLoadingFragmentMessage(this, R.string.connecting_you_with_agent)
        chatProvider.startChatSession()
            ?.subscribe({
                // Streams are subscribed before startChatClient is called; a failed session shows
                // the error dialog, whose OK closes without a survey.
                subscribeToObservables()
                chatProvider.startChatClient()
            }, {
                showGenericErrorDialog(false)
            })?.let {
                addSubscription(it)
            }
    }

    private fun subscribeToObservables() {
        // Zalnovex gets messages, typing and errors at once; Bold gets the live streams only if
        // already connected, otherwise they are attached in the first-send completion handler. Any
        // other type gets only the two common streams below.
        when (chatProvider.chatType) {
            ChatType.Zalnovex -> {
                subscribeToChatMessages()
                subscribeToAgentTypingIndicator()
                subscribeToError()
            }
            ChatType.Bold -> {
                if (chatProvider.isConnected) {
                    subscribeToQueuePosition()
                    subscribeToAgentTypingIndicator()
                    subscribeToChatMessages()
                    subscribeToChatTransfer()
                }
                subscribeToShowPostChatForm()
            }
        }
        subscribeToChatState()
        subscribeToAgentAvailability()
    }

    private fun subscribeToChatState() {
        // No observeOn here, so updateChatState runs on whatever thread the provider emits on; the
        // UI helpers it calls wrap their work in runOnUiThread.
        chatProvider.getChatStateObservable()?.subscribe(object : Subscriber<Int>() {
            override fun onCompleted() {}
            override fun onError(t: Throwable) {
                Timber.e(t, "subscribeToChatState")
            }

            override fun onNext(integer: Int?) {
                integer?.also {
                    updateChatState(it)
                }
            }
        })?.also {
            addSubscription(it)
        }
    }

    private fun updateChatState(chatStateInt: Int) {
        // The raw int is normalized first; every branch below and the later checks read only this
        // stored value.
        chatState = ChatStatus.getChatStatusDef(chatStateInt)
        when (chatState) {
            1 -> {
                if (!networkAvailable) {
                    setNetworkAvailable()
                }
                updateChatField()
                // State 1 triggers the skill loader once through callSkillLoader, unlike state 2
                // which starts repeated polling.
                callSkillLoader()
            }
            2 -> checkForAgentAvailabilityBeforeConnected()
            3 -> {
                if (!networkAvailable) {
                    setNetworkAvailable()
                }
                // The first time state 3 is reached without an available agent, the no-agents bot
                // line is shown; that call sets isAgentAvailable so it is not repeated.
                if (!isAgentAvailable) {
                    showNoAgentAvailableFirstMessageOnConnect()
                }
                updateChatField()
                enablePhotoSend()
            }
            4 -> showTimeoutMessage()
            5 -> {
                container?.alpha = 1f
                updateChatField()
                disablePhotoSend()
                // State 5 closes with showSurvey true, so finishChat starts the exit survey when
                // the agent accepted the chat.
                finishChat(true)
            }
            6 -> finishChat(false)
            7 -> {
                disablePhotoSend()
                UIUtil.dismissLoadingFragmentMessage(this)
            }
            8 -> setNetworkUnavailable()
            else -> {
            }
        }
        // Runs for every state value, including unknown ones, so the loading fragment is always
        // dismissed after an update.
        UIUtil.dismissLoadingFragment(this)
    }

    private fun checkForAgentAvailabilityBeforeConnected() {
        val loaderCallbacksObservable = chatProvider.getLoaderCallbacksObservable()
        // Any previous poller is cancelled first, so repeated state 2 updates never stack pollers.
        agentCheckSubscription?.unsubscribe()
        // Ticks at 0 s and then every 10 s; each tick restarts the agent loader. takeWhile is
        // checked per emission, so polling ends at the first emission after chatState becomes 3 or
        // checkAgentsAvailability turns false.
        agentCheckSubscription = Observable.interval(0, 10, TimeUnit.SECONDS)
            .flatMap { loaderCallbacksObservable }
            .takeWhile { chatState != 3 && checkAgentsAvailability }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<LoaderManager.LoaderCallbacks<ApiResult<SkillDetail>>>() {

                override fun onCompleted() {}

                override fun onError(t: Throwable) {
                    Timber.e(t, "checkForAgentAvailabilityBeforeConnected")
                }

                override fun onNext(apiResultLoaderCallbacks: LoaderManager.LoaderCallbacks<ApiResult<SkillDetail>>) {
                    LoaderManager.getInstance(this@ChatActivity).restartLoader(LOADER_CHECK_AGENTS, skillSetBundle, apiResultLoaderCallbacks)
                }
            })
        agentCheckSubscription?.also {
            addSubscription(it)
        }
    }

    /**
     * Built fresh on each read with the current skillSet under key skill; a null skill set is
     * stored as null.
     */
    private val skillSetBundle: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("skill", skillSet)
            return bundle
        }

    internal fun subscribeToQueuePosition() {
        addSubscription(chatProvider.getQueuePositionObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<QueuePositionType>() {
                override fun onCompleted() {}
                override fun onError(t: Throwable) {
                    Timber.e(t, "subscribeToChat")
                }

                override fun onNext(queuePositionType: QueuePositionType) {
                    showNextQueuePositionMessage(queuePositionType)
                }
            }))
    }

    internal fun subscribeToChatMessages() {
        // Delivered on the main thread; each message is added to the adapter and also stored on
        // the provider, which startChatFlow later reloads through getMessages.
        chatProvider.messageObservable?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : Subscriber<ChatNativeMessage>() {
                override fun onCompleted() {}
                override fun onError(t: Throwable) {
                    Timber.e(t, "subscribeToChat")
                }

                override fun onNext(chatNativeMessage: ChatNativeMessage) {
                    // A message of type 1 arriving while the agent is flagged as typing clears the
                    // flag and re-evaluates the send button.
                    if (isAgentTyping && chatNativeMessage.getChatMessageType() == 1) {
                        isAgentTyping = false
                        handleChatSendEnabled()
                    }
                    adapter?.addChatMessage(chatNativeMessage)
                    chatProvider.addMessages(chatNativeMessage)
                    scrollToChatBottom()
                }
            })?.also {
                addSubscription(it)
            }
    }

    internal fun subscribeToAgentTypingIndicator() {
        // Each typing change adds or removes the adapter's typing row; null values are ignored.
        addSubscription(chatProvider.agentTypingIndicatorObservable
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : Subscriber<Boolean>() {
                override fun onCompleted() {}
                override fun onError(t: Throwable) {
                    Timber.e(t, "subscribeToAgentTypingIndicator")
                }

                override fun onNext(isAgentTyping: Boolean?) {
                    isAgentTyping?.let {
                        showAgentTypingIndicator(it)
                    }
                }
            }))
    }

    internal fun subscribeToChatTransfer() {
        addSubscription(chatProvider.chatTransferObservable
            .observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : Subscriber<Boolean>() {
                override fun onCompleted() {}
                override fun onError(t: Throwable) {
                    Timber.e(t, "subscribeToChatTransfer")
                }

                override fun onNext(isAgentTransferred: Boolean?) {
                    // Only a true transfer value posts the transfer bot line; false and null are
                    // ignored.
                    isAgentTransferred?.let {
                        if (isAgentTransferred) {
                            showBotMessage(chatAgentTransfer)
                        }
                    }
                }
            }))
    }

    private fun showAgentTypingIndicator(isAgentTyping: Boolean) {
        // Kept in a field so subscribeToChatMessages can clear it when a message of type 1
        // arrives.
        this.isAgentTyping = isAgentTyping
        if (isAgentTyping) {
            adapter?.addTypingIndicatorMessage()
        } else {
            adapter?.removeTypingIndicatorMessage()
        }
        scrollToChatBottom()
    }

    fun addWaitMessage(queuePositionType: QueuePositionType) {
        val waitTimeMessage = queuePositionType.getPositionMessage(this, queuePositionEnabled)
        // A null position message, or a null adapter, shows the high-volume dialog instead of a
        // queue line.
        if (waitTimeMessage != null && adapter != null) {
            adapter?.addQueueMessage(waitTimeMessage)
        } else {
            showMaxQueuePositionMessage()
        }
        scrollToChatBottom()
    }

    private fun showNextQueuePositionMessage(queuePositionType: QueuePositionType) {
        // With a 500 ms interval and takeWhile it <= 3, onNext runs for ticks 0, 1, 2 and 3, so
        // addWaitMessage is called four times over about two seconds before completion.
        val queueTime = 3
        queueMessageSubscription = Observable.interval(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .takeWhile { it <= queueTime }
            .subscribe(object : Subscriber<Any>() {
                override fun onCompleted() {
                    if (queueMessageSubscription != null) {
                        queueMessageSubscription?.unsubscribe()
                    }
                }

                override fun onError(t: Throwable) {
                    Timber.e(t, "check Connectivity")
                }

                override fun onNext(interval: Any) {
                    addWaitMessage(queuePositionType)
                }
            })
    }

    private fun showMaxQueuePositionMessage() {
        // The flag is never cleared, so the high-volume dialog appears at most once per activity;
        // its OK resets chatState to 0 and closes without a survey.
        if (!isMaxQueueMessageShowing) {
            isMaxQueueMessageShowing = true
            UIUtil.alert(this, getString(R.string.chat_high_volume_title), maxWaitPositionString,
                DialogInterface.OnClickListener { dialogInterface, i ->
                    dialogInterface.dismiss()
                    chatState = 0
                    finishChat(false)
                })
        }
    }

    private fun showCheckBackLaterMessage() {
        UIUtil.alert(this, getString(R.string.chat_high_volume_title), getString(R.string.chat_high_volume_body),
            DialogInterface.OnClickListener { _, _ -> finishChat(false) })
        // State 9 is in updateChatField's disabled set, so the input is locked while this dialog
        // is shown.
        chatState = 9
        updateChatField()
    }

    private fun subscribeToAgentAvailability() {
        addSubscription(chatProvider.getAgentAvailabilityObservable()
            ?.retry(3)
            ?.subscribe(object : Subscriber<AgentAvailability>() {
                override fun onCompleted() {}
                override fun onError(t: Throwable) {
                    Timber.e(t, "startChatSession")
                    UIUtil.dismissLoadingFragmentMessage(this@ChatActivity)
                    showGenericErrorDialog(false)
                }

                override fun onNext(agentAvailability: AgentAvailability) {
                    isAgentAvailable = agentAvailability.isAgentAvailable
                    // Polling continues only while an agent is available or at least logged in.
                    checkAgentsAvailability = agentAvailability.isAgentAvailable || agentAvailability.isAgentLoggedIn
                    val estimateWaitTime = agentAvailability.estimatedWaitingTime()
                    // Without an available agent, the chat is refused if the estimate exceeds 180,
                    // more than 99 users are queued, or no agent is logged in. For example 120
                    // queued shows the max-position dialog, while an estimate of 200 with 5 queued
                    // shows check-back-later.
                    if (!isAgentAvailable && (estimateWaitTime > 180 || agentAvailability.usersInQueue() > 99 || !agentAvailability.isAgentLoggedIn)) {
                        if (agentAvailability.usersInQueue() > 99) {
                            showMaxQueuePositionMessage()
                        } else {
                            showCheckBackLaterMessage()
                        }
                    } else {
                        // Otherwise the greeting flow starts, passing the current availability so
                        // the greeting text can differ.
                        startChatFlow(isAgentAvailable)
                    }
                    UIUtil.dismissLoadingFragmentMessage(this@ChatActivity)
                }
            }))
    }

    private fun subscribeToShowPostChatForm() {
        addSubscription(chatProvider.showFormSubject
            .subscribe(object : Subscriber<Boolean>() {
                override fun onCompleted() {}
                override fun onError(t: Throwable) {
                    Timber.e(t, "startChatSession")
                    showGenericErrorDialog(false)
                }

                override fun onNext(showPostChatForm: Boolean?) {
                    // Events are ignored while the provider has no chat; true opens the survey
                    // fragment, anything else closes without a survey.
                    if (chatProvider.getChat() == null) {
                        return
                    }

                    if (showPostChatForm == true) {
                        loadSurveyFragment()

                    } else {
                        finishChat(false)
                    }
                }
            }))
    }

    private fun addUserToChatQueue() {
        // Nothing is queued when skillSet is null.
        skillSet?.let {
            chatProvider.connectToChannel(it, true)
        }
    }

    private fun subscribeToError() {
        chatProvider.errorObservable?.let { errorObservable ->
            addSubscription(errorObservable
                .subscribe(object : Subscriber<Throwable>() {
                    override fun onCompleted() {}
                    override fun onError(t: Throwable) {
                        Timber.e(t, "subscribeToErrorHandling failed")
                    }

                    override fun onNext(throwable: Throwable) {
                        Timber.e(throwable, "subscribeToErrorHandling")
                        // Availability errors also clear the connecting message before the shared
                        // error dialog is shown.
                        if (throwable is AgentAvailableErrorException) {
                            UIUtil.dismissLoadingFragmentMessage(this@ChatActivity)
                        }
                        showGenericErrorDialog(false)
                    }
                }))
        }
    }

    private fun showBotMessage(message: String) {
        val chatBotMessage = ChatBotMessage.builder()
                .setMessage(message)
                .setId(1L)
                .build()
        // Marked as the latest chat item and stored on the provider as the current bot message
        // before it is shown.
        chatBotMessage.setLastChat(true)
        chatProvider.setBotMessage(chatBotMessage)
        adapter?.add(chatBotMessage)
        scrollToChatBottom()
    }

    private fun showNoAgentAvailableFirstMessageOnConnect() {
        // A blank first name is passed as null so the template's name slot is removed instead of
        // filled.
        val userName = if (user.firstName.isNotBlank()) user.firstName else null
        val chatBotMessage = ChatBotMessage.builder()
                .setMessage(getIntroMessageNoAgentsOnConnect(userName))
                .build()
        adapter?.add(chatBotMessage)
        scrollToChatBottom()
        chatProvider.setBotMessage(chatBotMessage)
        // Setting this here is what keeps state 3 from showing the no-agents line again.
        isAgentAvailable = true
    }

    internal fun handleClientResponse(isMessage: Boolean, data: Uri?) {
        var addToQueue = false
        // State 1 queues the user; state 7 queues and requests the one-time connect notice; state
        // 3 only re-arms the typing notification.
        when (chatState) {
            1 -> addUserToChatQueue()
            7 -> {
                addUserToChatQueue()
                addToQueue = true
            }
            3 -> chatStateNotified = false
        }

        if (isMessage) {
            // Reads the untrimmed field text; showMessage then clears the field, so this must be
            // read before the echo.
            val message = chatField?.text.toString()
            showMessage(message)
            sendMessageToChatClient(message)
        } else {
            showImage(data)
            sendImageToChatClient(data)
        }

        // The next-available notice is shown at most once per activity, and only after queueing
        // from state 7.
        if (addToQueue && !isBotAgentMessageShown) {
            showAgentMessage(getString(R.string.chat_connect_on_next_available))
            isBotAgentMessageShown = true
        }
    }

    private fun showAgentMessage(message: String) {
        val agentMessage = ChatBotMessage.builder()
                .setMessage(message)
                .build()
        adapter?.add(agentMessage)
        chatProvider.setBotMessage(agentMessage)
        scrollToChatBottom()
    }

    private fun showMessage(sentMessage: String) {
        chatField?.setText("")
        val message: ChatNativeMessage
        // While offline the echo is built as a ChatMessageNoInternet, which
        // onDoubleTapMessageNoInternetListener can later resend. Ids are random values in 0 until
        // 100000.
        if (networkAvailable) {
            message = ChatMessage.builder()
                .setId(ThreadLocalRandom.current().nextLong(100000L))
                    .setMessage(sentMessage)
                    .build() as ChatNativeMessage
        } else {
            message = ChatMessageNoInternet.builder()
                .setId(ThreadLocalRandom.current().nextLong(100000L))
                    .setMessage(sentMessage)
                    .build() as ChatNativeMessage
        }
        // Each echo is flagged as the latest item, added to the adapter and stored on the
        // provider.
        message.setLastChat(true)
        adapter?.addChatMessage(message)
        chatProvider.addMessages(message)
        scrollToChatBottom()
    }

    private fun showImage(data: Uri?) {
        // A null image URI, for example from a result Intent without data, adds nothing.
        data?.also {
            val chatImage = ChatImage.builder()
                .setId(ThreadLocalRandom.current().nextLong(100000L))
                .setImage(it)
                .build()
            adapter?.addChatMessage(chatImage)
            chatProvider.addMessages(chatImage)
            scrollToChatBottom()
        }
    }


    internal fun sendMessageToChatClient(sentMessage: String) {
        // Offline sends do nothing here and are not tracked; the message stays visible only as the
        // offline echo.
        if (networkAvailable) {
            analytics.trackAction("help:chat_window_send")
            chatProvider.sendMessage(sentMessage)
        }
    }

    fun onDoubleTapMessageNoInternetListener(item: ChatNativeMessage) {
        // The old item is removed, then re-echoed and resent; if still offline it reappears as an
        // offline message and is not sent.
        adapter?.remove(item)
        showMessage(item.getMessageText().orEmpty())
        sendMessageToChatClient(item.getMessageText().orEmpty())
    }

    private fun sendImageToChatClient(image: Uri?) {
        image?.let {
            chatProvider.sendFile(it)
        }
    }

    private fun callSkillLoader() {
        // Unlike the state 2 poller this restarts the loader once per emission; after three
        // retries an error shows a snackbar rather than closing.
        chatProvider.getLoaderCallbacksObservable()?.let {
            addSubscription(it
                .retry(3)
                .subscribe(object : Subscriber<LoaderManager.LoaderCallbacks<ApiResult<SkillDetail>>>() {
                    override fun onCompleted() {}

                    override fun onError(t: Throwable) {
                        UIUtil.dismissLoadingFragmentMessage(this@ChatActivity)
                        showSnackbar(getString(R.string.generic_error_title), null)
                    }

                    override fun onNext(apiResultLoaderCallbacks: LoaderManager.LoaderCallbacks<ApiResult<SkillDetail>>) {
                        LoaderManager.getInstance(this@ChatActivity).restartLoader(LOADER_CHECK_AGENTS, skillSetBundle, apiResultLoaderCallbacks)
                    }
                }))
        }
    }

    private fun startChatFlow(agentAvailable: Boolean) {
        // An already connected provider gets its stored history restored and input unlocked with
        // no new greeting.
        if (chatProvider.isConnected) {
            isBotGreetingFinished = true
            handleChatSendEnabled()
            chatFlowStarted = true
            adapter?.addAll(chatProvider.getMessages())
            adapter?.notifyDataSetChanged()
        } else if (!chatFlowStarted) {
            chatFlowStarted = true
            val chatTimer = 3
            // Ticks every 500 ms for values 0 through 3; tick 0 shows the typing indicator, and
            // completion after the next tick (about 2.5 s in) runs doOnCompleted first, then
            // replaces the indicator with the greeting.
            addSubscription(Observable.interval(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .takeWhile { it <= chatTimer }
                    .doOnCompleted {
                        if (!agentAvailable) {
                            analytics.trackAction("help:chat_no_agent")
                        }
                    }
                    .subscribe(object : Subscriber<Long>() {
                        override fun onCompleted() {
                            val botGreeting = getBotGreetingMessage(agentAvailable)
                            val chatMessage = ChatBotMessage.builder()
                                .setMessage(botGreeting)
                                    .build()
                            chatMessage.setLastChat(true)
                            adapter?.removeTypingIndicatorMessage()
                            adapter?.add(chatMessage)
                            isBotGreetingFinished = true
                            handleChatSendEnabled()
                            chatProvider.setBotMessage(chatMessage)
                            // The greeting is stored on the provider so a reconnect restores it
                            // through getMessages.
                            chatProvider.addMessages(chatMessage as ChatNativeMessage)
                        }

                        override fun onError(t: Throwable) {}

                        override fun onNext(time: Long?) {
                            time?.also {
                                if (time == 0L) {
                                    val indicatorMessage = ChatIndicatorMessage.builder().build()
                                    adapter?.add(indicatorMessage)
                                }
                            }

                        }
                    })
            )
        }
    }

    private fun getBotGreetingMessage(isAgentAvailable: Boolean): String {
        val userName = if (StringUtil.isEmpty(user.firstName)) null else user.firstName
        // Bold always uses its own intro text, whatever the availability; other providers pick
        // coach or tech intros when an agent is available and the no-agents text otherwise.
        if (chatProvider.chatType === ChatType.Bold) {
            return introMessageBold
        } else if (isAgentAvailable) {
            return if (isCoach) getIntroMessageExpert(userName) else getIntroMessageTech(userName)
        }
        return introMessageNoAgents
    }

    private val introMessageBold: String
        get() = getString(R.string.chat_bold360_auto_intro)

    private val introMessageNoAgents: String
        get() = getString(R.string.bot_intro_higher_volumes)

    private val chatAgentTransfer: String
        get() = getString(R.string.bot_agent_chat_transfer)

    private val maxWaitPositionString: String
        get() = getString(R.string.bot_max_wait_position)

    private fun getIntroMessageExpert(firstName: String?): String {
        val message = getString(R.string.bot_intro_expert)
        return if (firstName == null) {
            // Without a name the placeholder and its leading space are cut, so a template ending
            // in " %s" ends at the preceding word; with a name the template is formatted.
            message.replace(" %s", "")
        } else String.format(message, firstName)

    }

    private fun getIntroMessageTech(firstName: String?): String {
        val message = getString(R.string.bot_intro_tech)
        return if (firstName == null) {
            message.replace(" %s", "")
        } else String.format(message, firstName)
    }

    private fun getIntroMessageNoAgentsOnConnect(firstName: String?): String {
        val message = getString(R.string.bot_intro_expert_received_question)
        return if (firstName == null) {
            message.replace(" %s", "")
        } else String.format(message, firstName)
    }

    private fun showGenericErrorDialog(showExitSurvey: Boolean) {
        // Clears any connecting message first; the dialog cannot be cancelled, so its OK is the
        // only way out, and it closes through finishChat.
        UIUtil.dismissLoadingFragmentMessage(this@ChatActivity)
        AlertDialog.Builder(this, R.style.WWDialogCustom)
            .setTitle(getString(R.string.generic_error_title))
            .setMessage(getString(R.string.generic_error_body))
            .setPositiveButton(getString(R.string.ok), DialogInterface.OnClickListener { dialogInterface, i ->
                finishChat(showExitSurvey)
            })
            .setCancelable(false)
            .show()
    }

    private fun updateChatField() {
        runOnUiThread {
            val inputDisabled = setOf(5, 9)
            val inputEnabled = setOf(3, 1)
            // Kotlin infix and/or bind left to right, so this is (network and not background-ended
            // and not in 5 or 9) or in 3 or 1. For example offline in state 3 still gives true,
            // while online in state 9 gives false.
            val isInputEnable = networkAvailable and !isChatWasEndedInBackground() and !inputDisabled.contains(chatState) or inputEnabled.contains(chatState)
            chatField?.isEnabled = isInputEnable
            handleChatSendEnabled()
        }
    }

    private fun enablePhotoSend() {
        // UI changes here run through runOnUiThread because chat-state updates may arrive off the
        // main thread.
        runOnUiThread { photoSend?.isEnabled = true }
    }

    private fun disablePhotoSend() {
        runOnUiThread { photoSend?.isEnabled = false }
    }

    private fun setNetworkUnavailable() {
        runOnUiThread {
            // The keyboard is hidden and networkAvailable cleared before updateChatField so the
            // input is recomputed as offline; the screen is dimmed to 0.6 and the banner shown.
            UIUtil.hideKeyboard(container)
            networkAvailable = false
            updateChatField()
            container?.alpha = 0.6f
            findViewById<TextView>(R.id.no_internet_message)?.let {
                it.visibility = View.VISIBLE
                it.text = getString(R.string.chat_no_internet_connection)
                it.setBackgroundColor(ContextCompat.getColor(this@ChatActivity, R.color.ww530))
            }
            disablePhotoSend()
        }
    }

    private fun setNetworkAvailable() {
        runOnUiThread {
            // Cleared before any further sends, so sendMessageToChatClient resumes sending once
            // this runs.
            networkAvailable = true
            container?.alpha = 1f
            findViewById<TextView>(R.id.no_internet_message)?.let {
                it.setBackgroundColor(ContextCompat.getColor(this@ChatActivity, R.color.ww310))
                it.text = getString(R.string.chat_internet_connection_restored)
                // The banner shows the restored text, then slides up and is hidden when the
                // animation ends.
                val animation = AnimationUtils.loadAnimation(this@ChatActivity, R.anim.crm_slide_up)
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationEnd(animation: Animation) {
                        findViewById<View>(R.id.no_internet_message)?.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                    override fun onAnimationStart(animation: Animation) {}

                })
                findViewById<View>(R.id.no_internet_message)?.startAnimation(animation)

            }

        }
    }

    /**
     * The base snackbar is turned off because this screen shows its own network banner.
     */
    override fun useNetworkDisconnectedSnackbar(): Boolean = false

    override fun trackPageName(analytics: AbstractAnalytics) {
        analytics.trackPageName("help:chat_window")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing paths set isChatClosing, so this only closes the chat when the activity is
        // destroyed without passing through finishChat.
        if (!isChatClosing) {
            finishChat(false)
        }
    }

    override fun onBackPressed() {
        analytics.trackAction("help:chat_back")
        // A chat already ended in background exits at once, with a survey only if the state is 3.
        if (isChatWasEndedInBackground()) {
            analytics.trackAction("help:chat_leave")
            backgroundChatEnabled(false)
            finishChat(chatState == 3)
        } else if (isChatConnectionEstablished()) {
            AlertDialog.Builder(this, R.style.WWDialogCustom)
                .setTitle(getString(R.string.chat_back_prompt_title))
                .setMessage(chatExitMessageText())
                .setPositiveButton(chatExitPositiveButtonText(), DialogInterface.OnClickListener { di, _ ->
                    di?.dismiss()
                    analytics.trackAction("help:chat_stay")
                    // The positive button acts only when background chat is enabled: the client is
                    // kept running and the screen closes. Otherwise it only dismisses and the user
                    // stays.
                    if (isChatBackgroundEnabled) {
                        shouldStopChat = false
                        backgroundChatEnabled(true)
                        finishChat(false)
                        super.onBackPressed()
                    }
                })
                .setNegativeButton(getString(R.string.chat_back_prompt_leave), DialogInterface.OnClickListener { di, _ ->
                    analytics.trackAction("help:chat_leave")
                    di?.dismiss()
                    // Leaving turns background chat off, then closes with a survey only in state
                    // 3.
                    backgroundChatEnabled(false)
                    finishChat(chatState == 3)
                })
                .setOnCancelListener(DialogInterface.OnCancelListener { di ->
                    di?.dismiss()
                    analytics.trackAction("help:chat_stay")
                }).show()
        } else {
            // Without a connection the survey is offered only in state 5 while the network is
            // available.
            finishChat(chatState == 5 && isNetworkAvailable())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the photo picker is sent as an image message.
        if (resultCode == Activity.RESULT_OK && requestCode == IMAGE_CODE_REQUEST) {
            handleClientResponse(false, data?.data)
        }
    }

    internal fun finishChat(showSurvey: Boolean) {
        // Non-Bold providers default to true, so for them showSurvey alone decides the survey
        // path.
        val isAgentAcceptTheChat = (chatProvider as? BoldChatProvider)?.isAgentAcceptTheChat ?: true
        if (showSurvey && isAgentAcceptTheChat) {
            // The survey path leaves the activity open and the subscriptions active; the provider
            // drives what follows through its post-chat form stream.
            chatProvider.startExitSurvey()
        } else {
            isChatClosing = true
            unsubscribe()
            // The client keeps running only when the user chose background chat.
            if (shouldStopChat) {
                chatProvider.stopChatClient()
            }
            finish()
        }
    }

    private fun loadSurveyFragment() {
        val surveyFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        // An existing survey fragment is left in place, so repeated form events never stack
        // surveys.
        if (surveyFragment !is ChatSurveyFragment) {
            val fragment = ChatSurveyFragment()
            chatProvider.getPostChat()?.also {
                fragment.formFieldList = it.formFields
            }
            // Email history is requested first if chosen; a submitted survey is sent and thanked
            // before closing, a skipped one closes at once.
            fragment.completedListener = { submitted: Boolean, emailHistory: Boolean ->
                if (emailHistory) {
                    chatProvider.emailUserChatHistory()
                }
                if (submitted) {
                    chatProvider.sendPostChat()
                    UIUtil.alert(this, getString(R.string.thank_you), getString(R.string.thank_you_for_survey_response),
                        DialogInterface.OnClickListener { _, _ -> finishChat(false) })
                } else {
                    finishChat(false)
                }
            }

            UIUtil.hideKeyboard(container)
            // The action bar is hidden while the survey fragment covers the screen.
            supportActionBar?.collapseActionView()
            supportActionBar?.hide()

            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_up, R.anim.slide_down)
                .add(R.id.fragment_container, fragment).commit()
        }
    }

    private fun showTimeoutMessage() {
        UIUtil.alert(this, getString(R.string.chat_timeout_title), getString(R.string.chat_timeout_body),
            DialogInterface.OnClickListener { _, _ -> finishChat(false) })
    }

    private fun chatExitPositiveButtonText(): String {
        return getString(if (isChatBackgroundEnabled) R.string.chat_back_prompt_background else R.string.chat_back_prompt_stay)
    }

    private fun chatExitMessageText(): String {
        return getString(if (isChatBackgroundEnabled) R.string.chat_back_prompt_background_message else R.string.chat_back_prompt_message)
    }

    private fun scrollToChatBottom() {
        chatRecyclerView?.postDelayed({
            // Runs one second after posting; a missing adapter falls back to count 1, so the
            // scroll targets position 0.
            val count = chatRecyclerView?.adapter?.itemCount ?: 1
            chatRecyclerView?.smoothScrollToPosition(count - 1)
        }, 1000)

    }
}
