/*
 * Hosts a chat screen that asks the view model to connect to a bot and, once that succeeds, builds
 * an agent chat controller from the returned data and shows its fragment in the layout. onCreate
 * dispatches the connect action and turns each state change into postInvalidate. invalidate then
 * renders the chat on the first success or logs a failure. The chat type passed in the intent
 * picks the header title, and a one-shot flag stops the fragment from being rebuilt on later state
 * updates. Back navigation closes the screen when the chat fragment is present; otherwise it pops
 * the back stack or asks before leaving.
 */
package com.belvarex.crm.chat.ui

import ai.sierra.sdk.Agent
import ai.sierra.sdk.AgentChatController
import ai.sierra.sdk.AgentChatControllerOptions
import ai.sierra.sdk.AgentConfig
import ai.sierra.sdk.ChatStyle
import ai.sierra.sdk.ChatStyleColors
import ai.sierra.sdk.ConversationOptions
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.sydalio.android.`$InternalALPlugin`
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.belvarex.crm.chat.R
import com.belvarex.crm.chat.di.NewChatComponent
import com.belvarex.crm.chat.model.ChatType
import com.belvarex.crm.chat.presentation.ChatAction
import com.belvarex.crm.chat.presentation.ChatState
import com.belvarex.crm.chat.presentation.ChatViewModel
import com.belvarex.crm.chat.sierra.SierraData
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation_util.getResourcesForRegion
import kotlin.math.max

class NewChatActivity : BaseActivity(), MavericksView {

    private val tag = NewChatActivity::class.java.simpleName

    private lateinit var viewModel: ChatViewModel
    /**
     * Set from the intent in onCreate, before any render reads it in
     * createSierraControllerOptions.
     */
    private lateinit var chatType: ChatType
    /**
     * Cleared on the first successful render and never set back, so only a new activity instance
     * renders the chat again.
     */
    private var isFirstTimeSierraShowing = true

    companion object {

        /**
         * Stores the type under the same "chatType" key that onCreate reads back.
         */
        fun getIntent(
            context: Context,
            chatType: ChatType
        ) =
            Intent(context, NewChatActivity::class.java).apply {
                putExtra("chatType", chatType)
            }

        fun startWith(
            context: Context,
            chatType: ChatType
        ) {
            val intent = getIntent(context, chatType)
            intent.putExtra("chatType", chatType)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs ahead of super.onCreate, so injected members are in place before any
        // base-class setup.
        NewChatComponent.getComponent(this).inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_chat)
        WindowCompat.setDecorFitsSystemWindows(window, true)

        // Each onCreate builds a view model from a fresh ChatState with no arguments, so a
        // recreated activity starts the connection over.
        viewModel = ChatViewModel.create(ActivityViewModelContext(this, null), ChatState())
        // The non-null cast throws if the extra is absent, so the activity must be started with an
        // intent from getIntent or startWith.
        chatType = this.intent.getSerializableExtra("chatType") as ChatType
        // The outcome of this connection lands in state.connectSierraBot, which invalidate
        // inspects.
        viewModel.dispatch(ChatAction.ConnectSierraBot)

        // Every state change only schedules invalidate; rendering decisions are made there.
        viewModel.onEach {
            postInvalidate()
        }

        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById<ViewGroup>(android.R.id.content)
        ) { view, windowInsets ->
            val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
            // The larger bottom inset wins. With a 48 px navigation bar and a 300 px keyboard the
            // padding is 300; with the keyboard closed the IME inset is 0 and the padding is 48.
            val bottomPadding = max(systemBarsInsets.bottom, imeInsets.bottom)
            view.setPadding(
                view.paddingLeft,
                systemBarsInsets.top,
                view.paddingRight,
                bottomPadding
            )
            // Returning CONSUMED keeps the insets from reaching child views, so the chat fragment
            // does not pad itself a second time.
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun invalidate() {
        // Reads the current state synchronously, so each invalidate acts on the latest connection
        // result.
        withState(viewModel) { state ->
            if (state.connectSierraBot is Success) {
                // Without this check, every later emission while the result is still Success would
                // create a new agent and replace the fragment.
                if (isFirstTimeSierraShowing) {
                    isFirstTimeSierraShowing = false
                    val sierraData =
                        state.connectSierraBot.invoke().sierraData
                    renderSierraChat(sierraData)
                }
            } else if (state.connectSierraBot is Fail) {
                // A failure is only logged, and it is logged again on each invalidate while the
                // state stays Fail. The user sees nothing.
                renderError("Error during connecting to sierra bot")
            }
        }
    }

    private fun renderError(errorMessage: String) {
        LogInstrumentation.e("Chat Activity", errorMessage)
    }

    private fun handleExit() {
        // One listener serves both buttons and reacts only to the negative button.
        val dialogClickListener =
            { _: DialogInterface, which: Int ->
                if (which == DialogInterface.BUTTON_NEGATIVE) finish()
            }

        val builder = AlertDialog.Builder(this)
        builder.setTitle(
            `$InternalALPlugin`.getStringNoDefaultValue(
                this, R.string.leave_chat
            )
        )
        builder.setMessage(
            `$InternalALPlugin`.getStringNoDefaultValue(
                this, R.string.option_close_stay
            )
        )
        // Both buttons share one listener; only "close" calls finish, "stay" just dismisses.
        `$InternalALPlugin`.setNegativeButton(builder, R.string.close_chat, dialogClickListener)
        // The background is applied to the dialog returned by show. Its window may be null, hence
        // the safe call.
        builder
            .setPositiveButton(
                `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.stay), dialogClickListener
            ).show().window?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.appBackground)))
    }

    override fun onBackPressed() {
        // The tag matches the one used in loadSierraChatFragment, so this branch applies only once
        // the chat has been shown.
        if (supportFragmentManager.findFragmentByTag("sierra-fragment-tag") != null) {
            super.onBackPressed()
            finish()
        } else if (supportFragmentManager.backStackEntryCount >= 1) {
            supportFragmentManager.popBackStack()
        } else {
            handleExit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button goes through the same back logic as the hardware back.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun renderSierraChat(sierraData: SierraData) {
        // The token from the connection result is the only value from sierraData used for the
        // agent itself. The rest feeds the options.
        val config = AgentConfig(token = sierraData.sierraToken)
        val agent = Agent(config)

        val options = createSierraControllerOptions(sierraData)
        val appController = AgentChatController(agent, options)

        loadSierraChatFragment(appController.createFragment())
    }

    /**
     * Each Pair becomes a single-entry map, so ("a" to "b") yields mapOf("a" to "b"). Only one
     * variable and one option are ever passed.
     */
    private fun createSierraConversationOptions(sierraData: SierraData) =
        ConversationOptions(
            mapOf(sierraData.conversationVariables.first to sierraData.conversationVariables.second),
            mapOf(sierraData.conversationOptions.first to sierraData.conversationOptions.second),
            sierraData.local,
            amazonConnectEnable = sierraData.isAmazonConnectEnable
        )

    private fun createSierraControllerOptions(sierraData: SierraData): AgentChatControllerOptions =
        AgentChatControllerOptions(
            headerTitle = `$InternalALPlugin`.getStringNoDefaultValue(
                this,
                if (chatType == ChatType.AGENT) {
                    R.string.new_chat_customerservice_title
                } else {
                    R.string.new_chat_coach_title
                }
            ),
            greeting = `$InternalALPlugin`.getStringNoDefaultValue(getResourcesForRegion(), R.string.sierra_greeting_message),
            disclaimer = `$InternalALPlugin`.getStringNoDefaultValue(getResourcesForRegion(), R.string.sierra_disclosure_message),
            chatStyle = ChatStyle(
                colors = ChatStyleColors(
                    headerBackground = ContextCompat.getColor(this, R.color.new_chat_background),
                    headerTitle = ContextCompat.getColor(this, R.color.textColorPrimary),
                    background = ContextCompat.getColor(this, R.color.chat_title_background),
                    headerButtons = ContextCompat.getColor(this, R.color.ww000),
                    responseBackground = ContextCompat.getColor(this, R.color.incoming_message_color),
                    responseText = ContextCompat.getColor(this, R.color.textColorPrimary),
                    userBackground = ContextCompat.getColor(this, R.color.outgoing_message_color),
                    userText = ContextCompat.getColor(this, R.color.new_chat_background)
                )
            ),
            conversationOptions = createSierraConversationOptions(sierraData),
            allowGoBack = true,
            allowNewChat = true
        )

    private fun loadSierraChatFragment(fragment: Fragment) {
        // Committing after state is saved throws. In that case, or while finishing, a toast is
        // shown instead and no chat appears.
        if (!isFinishing && !supportFragmentManager.isStateSaved) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.chatFragment, fragment, "sierra-fragment-tag")
                .commit()
        } else {
            Toast.makeText(this, R.string.unable_to_create_chat_body, Toast.LENGTH_LONG).show()
        }
    }

    override fun attachBaseContext(base: Context) {
        // The activity runs on the context returned by `$InternalALPlugin`.wrap rather than on the
        // raw base.
        super.attachBaseContext(`$InternalALPlugin`.wrap(base))
    }

    override fun onCreateView(
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        // The plugin's return value is discarded; the view always comes from super.onCreateView.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
