package app.chat3

import app.hosts.AiHost
import kotlinx.coroutines.flow.Flow

/**
 * Opens the chat sessions: a stored chat's session by its id, and the member's chats for a host.
 * ChatSessionCreatorImpl is the program's implementation.
 */
interface ChatRepository {
    /** The open session of that id, or a new one over the stored chat. */
    suspend fun sendMessage(aiHost: AiHost, sessionId: String): AssistantService

    /** The member's stored chats, as they load. */
    suspend fun createChat(aiHost: AiHost): Flow<SessionLoadState>
}
