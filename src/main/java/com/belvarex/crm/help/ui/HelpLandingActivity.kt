/*
 * Help landing screen with two entries: a tech-support view that opens articles, and a leader-chat
 * button that starts a chat session before opening chat. Each entry disables itself when tapped,
 * onStart enables both again, and every chat failure or refusal path enables the chat button
 * again. After the session starts, the first agent-availability value picks between a check-back
 * alert, a high-queue alert and ChatActivity, while the skill loader is restarted alongside it. A
 * loading fragment is shown from session start until the availability result or an error arrives.
 */
package com.belvarex.crm.help.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.loader.app.LoaderManager
import com.zalnovex.expertconnect.api.model.experts.SkillDetail
import com.zalnovex.expertconnect.util.ApiResult
import com.belvarex.crm.R
import com.belvarex.crm.article.ui.ArticleActivity
import com.belvarex.crm.chat.model.AgentAvailability
import com.belvarex.crm.chat.providers.contracts.ChatProvider
import com.belvarex.crm.chat.ui.ChatActivity
import com.belvarex.crm.common.ui.BaseCRMActivity
import com.belvarex.crm.common.ui.CRMSingleton
import com.belvarex.crm.util.CRMUtil
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.activity.showSnackbar
import com.belvarex.foundation.ui.util.UIUtil
import javax.inject.Inject
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import timber.log.Timber

class HelpLandingActivity : BaseCRMActivity() {
    /**
     * Called by the chat component's inject in onCreate; if plusChatComponent yields null,
     * chatClient stays null and the chat button does nothing beyond re-enabling itself.
     */
    @Inject
    fun setChatClient(chatClient: ChatProvider) {
        this.chatClient = chatClient
    }

    private var leaderChatButton: Button? = null
    private var techSupportView: View? = null
    private var chatClient: ChatProvider? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_help_landing)

        super.onCreate(savedInstanceState)
        // chatClient is set only from this point on, after super.onCreate.
        CRMSingleton.plusChatComponent(applicationContext)?.inject(this)

        supportActionBar?.let {
            CRMUtil.setActionBarWWAppearance(it, this,
                    getString(R.string.nav_app_help), true)
        }

        techSupportView = findViewById(R.id.tech_support)
        techSupportView?.setOnClickListener(View.OnClickListener {
            // Only onStart enables this view again, for example after returning from the article
            // screen.
            techSupportView?.isEnabled = false
            startTechSupport()
        })

        leaderChatButton = findViewById<View>(R.id.leader_chat) as Button
        leaderChatButton?.setOnClickListener {
            leaderChatButton?.isEnabled = false
            startChatSession()
        }
    }

    /**
     * Runs each time the screen becomes visible again, covering the tech-support and startChat
     * paths, which leave their entry disabled while another activity is open.
     */
    override fun onStart() {
        super.onStart()
        leaderChatButton?.isEnabled = true
        techSupportView?.isEnabled = true
    }

    /**
     * Empty override: this screen takes no action when the network drops.
     */
    public override fun onNetworkDisconnected() {}

    override fun trackPageName(analytics: AbstractAnalytics) {
        analytics.trackPageName("help:help_landing")
    }

    private fun startChatSession() {
        // Without a client there is nothing to start, so the button is given back at once and no
        // loading fragment is shown.
        if (chatClient == null) {
            leaderChatButton?.isEnabled = true
            return
        }
        UIUtil.showLoadingFragment(this)
        // On success, the availability check and the skill loader are started side by side;
        // neither waits for the other.
        chatClient?.startChatSession()?.subscribe ({
            subscribeToAgentAvailability()
            callSkillLoader()
        }, {
            e -> Timber.e(e, "startChatSession")
            UIUtil.dismissLoadingFragment(this)
            leaderChatButton?.isEnabled = true
            showSnackbar(getString(R.string.generic_error_title), null)
        })?.let {
            addSubscription(it)
        }
    }

    /**
     * Takes only the first LoaderCallbacks emitted and switches to the main thread, because
     * restartLoader is called from onNext; restartLoader replaces any earlier loader with the same
     * id, so a repeat tap starts a fresh agent check.
     */
    private fun callSkillLoader() {
        chatClient?.getLoaderCallbacksObservable()
                ?.first()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : Subscriber<LoaderManager.LoaderCallbacks<ApiResult<SkillDetail>>>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        observableError(e, "callSkillLoader")
                    }

                    override fun onNext(loaderCallbacks: LoaderManager.LoaderCallbacks<ApiResult<SkillDetail>>?) {
                        loaderCallbacks?.let {
                            LoaderManager.getInstance(this@HelpLandingActivity)
                                    .restartLoader(ChatActivity.LOADER_CHECK_AGENTS, skillSetBundle, it)
                        }
                    }
                })?.let {
                    addSubscription(it)
                }
    }

    private fun subscribeToAgentAvailability() {
        addSubscription(chatClient?.getAgentAvailabilityObservable()
                ?.first()?.subscribe(object: Subscriber<AgentAvailability>() {
            public override fun onCompleted() {}

            public override fun onError(e: Throwable) {
                observableError(e, "subscribeToAgentAvailability")
            }
            
            public override fun onNext(agentAvailability: AgentAvailability) {
                // No agent free and the wait is too long or nobody is logged in
                if (!agentAvailability.isAgentAvailable &&
                        (agentAvailability.estimatedWaitingTime() > 180
                                || !agentAvailability.isAgentLoggedIn)) {
                    showCheckBackLaterMessage()
                    leaderChatButton?.isEnabled = true
                } else {
                    // Example: 100 users queued shows the high-volume alert, while 99 opens chat;
                    // this check also applies when an agent is available.
                    if (agentAvailability.usersInQueue() > 99) {
                        UIUtil.alert(this@HelpLandingActivity, getString(R.string.chat_high_volume_title),
                                getString(R.string.bot_max_wait_position), { dialogInterface, _ -> dialogInterface.dismiss() })
                        leaderChatButton?.isEnabled = true
                    } else {
                        startChat()
                    }
                }
                // Runs after all three branches, so the loading fragment is dismissed whatever the
                // outcome.
                UIUtil.dismissLoadingFragment(this@HelpLandingActivity)
            } }))
    }

    /**
     * Shared failure path for the skill loader and availability streams.
     */
    private fun observableError(exception: Throwable, errorMethodName: String) {
        Timber.e(exception, errorMethodName)
        UIUtil.dismissLoadingFragment(this)
        showSnackbar(getString(R.string.generic_error_title), null)
        leaderChatButton?.isEnabled = true
    }

    private val skillSetBundle: Bundle
        get() = Bundle().apply {
            putString("skill", chatClient?.getSkillSet(true))
        }

    private fun showCheckBackLaterMessage() {
        UIUtil.alert(this,
                getString(R.string.chat_high_volume_title),
                getString(R.string.chat_high_volume_body))
    }

    private fun startTechSupport() {
        analytics.trackAction("help:get_help_click")
        startActivity(ArticleActivity.getIntent(this))
    }

    /**
     * Leaves the chat button disabled; onStart enables it when the user comes back.
     */
    private fun startChat() {
        analytics.trackAction("help:chat_now_click")
        ChatActivity.startWith(this, true)
    }

    companion object {
        /**
         * Lets Java callers use HelpLandingActivity.startWith(activity) without going through
         * Companion.
         */
        @JvmStatic
        fun startWith(context: Activity) {
            context.startActivity(Intent(context, HelpLandingActivity::class.java))
        }
    }
}
