/*
 * Returns an AssistantService for an AiHost and session id. sendMessage reuses a session the
 * manager already holds; otherwise it loads the chat, builds a new ChatSession and registers it
 * under that id. createChat returns a fresh service's load-state flow.
 */
package app.chat3

import app.hosts.AiHost
import kotlinx.coroutines.flow.Flow

class ChatSessionCreatorImpl(
    private val repositoryProvider: ServiceProvider,
    private val chatStateManager: ChatSessionManager
) : ChatRepository {

    override suspend fun sendMessage(aiHost: AiHost, sessionId: String): AssistantService {
        // This service is created before the lookup, so one is built even when an existing session
        // is returned.
        val repository = repositoryProvider.createService(aiHost)
        try {
            return chatStateManager.findSession(sessionId)
        } catch (_: ChatSessionManager.ChatSessionNotFoundException) {
            // fall through to create the session
        }

        val chat = repository.loadResource(sessionId)
        // The session gets a separate service from the manager's provider, not the one used to
        // load the chat.
        val session = ChatSession(aiHost, chatStateManager.serviceProvider.createService(aiHost), chat)
        // Keyed by the sessionId passed in, so later lookups for it find this session.
        chatStateManager.sessions[AssistantService.SessionId(sessionId)] = session
        return session
    }

    override suspend fun createChat(
        aiHost: AiHost
    ): Flow<SessionLoadState> {
        return repositoryProvider.createService(aiHost).processRequest()
    }
}
