/*
 * Shows the agent page in a web view with JavaScript enabled, loading the URL held by the
 * Parcelable stored under the "args" argument key.
 */
package ai.sierra.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment

/**
 * The agent's chat: the agent page ([AgentConfig.url]) in a web view, with the options of its arguments ("args").
 */
internal class AgentChatFragment : Fragment() {

    internal var listener: ConversationEventListener? = null

    internal var controller: AgentChatController? = null

    internal val args: AgentChatFragmentArgs?
        get() = arguments?.let { BundleCompat.getParcelable(it, "args", AgentChatFragmentArgs::class.java) }

    /**
     * The controller, when one is set, is connected before the view is built. With no "args"
     * argument, the web view is returned without loading any page. The user agent string comes
     * from generateUserAgent.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        controller?.connectToFragment(this)
        return WebView(inflater.context).apply {
            @Suppress("SetJavaScriptEnabled")
            settings.javaScriptEnabled = true
            settings.userAgentString = generateUserAgent(inflater.context)
            args?.let { loadUrl(it.agentConfig.url) }
        }
    }
}
