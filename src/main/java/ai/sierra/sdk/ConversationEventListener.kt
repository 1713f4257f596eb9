package ai.sierra.sdk

/**
 * Told of a conversation's events; each has an empty default.
 */
public interface ConversationEventListener {
    /** The agent handed the conversation over to a person. */
    public fun onConversationTransfer() {}

    /** The conversation ended. */
    public fun onConversationEnded() {}
}

/**
 * Hands each event to [listener] on the main thread.
 */
internal class MainThreadConversationEventListener(private val listener: ConversationEventListener?) :
    ConversationEventListener {
    private val main = android.os.Handler(android.os.Looper.getMainLooper())

    override fun onConversationTransfer() {
        main.post { listener?.onConversationTransfer() }
    }

    override fun onConversationEnded() {
        main.post { listener?.onConversationEnded() }
    }
}
