/*
 * Shows a Compose error screen for chat. When the user taps retry, it restarts the Sendbird SDK
 * setup in the background and then notifies the listener the host supplied. The listener must be
 * set through setOnRetryClickListener before the first tap, because reading the lateinit field
 * earlier throws. The retry only launches the coroutine, so onRetry runs at once and does not wait
 * for initialization to finish.
 */
package com.belvarex.wwchat.error

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.theme.WWTheme
import com.belvarex.wwchat.SendbirdSdkSetup
import com.belvarex.wwchat.chat.di.ChatSingleton
import com.belvarex.wwchat.chat.presentation.ChatFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Fragment that displays a chat error message and retries the Sendbird initialization.
 */
class ErrorStateFragment : BaseFragment(), HasAnalytics {

    internal lateinit var onRetryClickListener: OnRetryClickListener

    override val screenName = ScreenName("ww_chat_error")

    override val analytics: Analytics
        get() = getAppComponent().analytics()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the fragment is, so each recreated view gets a fresh composition.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                WWTheme {
                    WWChatErrorView(
                        onRetry = {
                            retrySendbirdInit(requireContext())
                            onRetryClickListener.onRetry()
                        }
                    )
                }
            }
        }
    }

    private fun retrySendbirdInit(context: Context) {
        Timber.tagged(ChatFragment.TAG).i("SendbirdChat: retry sendbird init")
        val chatComponent = ChatSingleton.getComponent(context)
        val sessionUseCase = chatComponent.sendbirdSessionUseCase
        // The new scope with its own Job is not tied to the fragment, so initialization keeps
        // running after this screen goes away.
        CoroutineScope(Dispatchers.IO + Job()).launch {
            // Passes the application context, so the background work does not hold this fragment's
            // context. The feature flag is read at tap time, not when the screen opens.
            SendbirdSdkSetup.init(
                context.applicationContext,
                sessionUseCase,
                chatComponent.wwChatFeature.isChatFeatureEnabled(),
                true
            )
        }
    }

    fun setOnRetryClickListener(listener: OnRetryClickListener) {
        this.onRetryClickListener = listener
    }

    interface OnRetryClickListener {
        fun onRetry()
    }
}
