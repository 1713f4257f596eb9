/*
 * Lays out the chat landing as a vertical column: a composed header, then a FrameLayout that fills
 * the remaining height and holds ChatFragment, then a composed footer. onCreate also launches
 * ChatLandingActivityOnCreate1 in lifecycleScope. The fragment is placed only on a fresh start,
 * carrying the deep link extras. onShareChatClicked opens the share sheet for a chat that has no
 * channel yet.
 */
package com.belvarex.wwchat.chat.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.getAppComponent
import com.belvarex.wwchat.R
import com.belvarex.wwchat.createchannel.ShareChatDialogFragment
import kotlinx.coroutines.launch

/**
 * The group chat's landing (in no file; written from its callers, the chat deep links and its
 * `ChatLandingActivityOnCreate*` pieces): the header with the info sheet and member search, the
 * chat screen [ChatFragment] with the deep link's extras, and the start-a-chat card.
 */
class ChatLandingActivity : AppCompatActivity() {

    /**
     * Taken from the app component on first use.
     */
    val analytics: Analytics by lazy { getAppComponent().analytics() }
    val screenName = ScreenName("ww_chat_inbox")
    val viewModel: ChatLandingActivityViewModel by viewModels { ChatLandingActivityViewModelProvider() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = ChatLandingActivityOnCreate1(this))
        // The fixed id lets the fragment manager find the container again after recreation.
        val container = FrameLayout(this).apply { id = R.id.chat_landing_container }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(ComposeView(context).apply { setContent { ChatLandingActivityOnCreate2(this@ChatLandingActivity).invoke() } })
            // A height of 0 with weight 1 gives the container all the space the header and footer
            // leave.
            addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(ComposeView(context).apply { setContent { ChatLandingActivityOnCreate3(this@ChatLandingActivity).invoke() } })
        })
        // On recreation the fragment manager restores ChatFragment itself; replacing it here would
        // swap the restored fragment for a fresh one.
        if (savedInstanceState == null) {
            // Without these extras the arguments are false, null and null.
            val args = ChatFragmentArgs(
                isFromDeeplink = intent.getBooleanExtra("navigate_into_chat", false),
                channelUrl = intent.getStringExtra("chat_channel_url"),
                chatMessageUUID = intent.getStringExtra("chat_channel_message_uuid"),
            )
            supportFragmentManager.beginTransaction()
                .replace(container.id, ChatFragment.newInstance(args), ChatFragment.TAG)
                .commit()
        }
    }

    /** The start-a-chat card: the share sheet of a new chat (no channel yet). */
    fun onShareChatClicked() {
        ShareChatDialogFragment.show(
            this,
            supportFragmentManager,
            headerText = getString(R.string.direct_chat_start_a_chat_header),
            titleText = getString(R.string.direct_chat_start_a_chat_title),
            descriptionText = getString(R.string.direct_chat_start_a_chat_text),
            buttonText = getString(R.string.direct_chat_start_a_chat_button),
            channelUuid = null,
        )
    }

    companion object {
        /**
         * Adds no extras, so the landing opens with isFromDeeplink false and no channel or
         * message.
         */
        fun newIntent(context: Context): Intent = Intent(context, ChatLandingActivity::class.java)
    }
}
