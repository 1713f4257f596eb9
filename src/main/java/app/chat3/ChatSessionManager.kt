package app.chat3

import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the open chat sessions by their id, and the provider that gives each host its service.
 * One per application.
 */
class ChatSessionManager(val serviceProvider: ServiceProvider) {

    class ChatSessionNotFoundException(sessionId: String) : IllegalStateException("No chat session $sessionId")

    val sessions: MutableMap<AssistantService.SessionId, AssistantService> = ConcurrentHashMap()

    fun findSession(sessionId: String): AssistantService =
        sessions[AssistantService.SessionId(sessionId)] ?: throw ChatSessionNotFoundException(sessionId)

    /** Drops the session with this [AssistantService.sessionId], so the next message for its chat starts from the stored chat. */
    fun removeSession(sessionId: String) {
        sessions.values.removeAll { it.sessionId == sessionId }
    }

    companion object {
        val singleton = Singleton { app: BaseApplication ->
            ChatSessionManager(ServiceProvider.providerSingleton.getInstance(app))
        }
    }
}
