package ai.sierra.sdk

import android.os.Bundle

import androidx.fragment.app.Fragment

/**
 * This class handles the set up of a new Fragment that will render the Agent's chat UI.
 */
public class AgentChatController(
    private val agent: Agent,
    private val options: AgentChatControllerOptions,
) {
    private var connectedFragment: AgentChatFragment? = null

    public fun createFragment(): Fragment {
        val fragment = AgentChatFragment()
        val bundle = Bundle()
        // The fragment reads its AgentConfig and options from the "args" key; changing that key
        // requires the same change where they are read.
        bundle.putParcelable("args", AgentChatFragmentArgs(agent.config, options))
        fragment.arguments = bundle
        // The listener is wrapped so conversation events reach the caller on the main thread.
        fragment.listener = MainThreadConversationEventListener(options.conversationEventListener)
        fragment.controller = this
        return fragment
    }

    internal fun connectToFragment(fragment: AgentChatFragment) {
        connectedFragment = fragment
    }
}
