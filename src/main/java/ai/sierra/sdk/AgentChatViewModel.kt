package ai.sierra.sdk

import androidx.lifecycle.ViewModel

/**
 * A ViewModel for agent chat UIs that holds the controller and listener handed to the fragment.
 */
internal class AgentChatViewModel : ViewModel() {
    /**
     * The controller the chat fragment was created from.
     */
    internal var controller: AgentChatController? = null

    /**
     * The listener that is notified of conversation events.
     */
    internal var listener: ConversationEventListener? = null
}
