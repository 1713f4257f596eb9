package chatbot.presentation

import app.chat3.AssistantService
import app.hosts.AiHost
import com.belvarex.functional.Singleton

/**
 * The chat's host choice and its running session: CONFIGURE while the host may still change,
 * CHATTING once a session holds a chat. AiHostRepository keeps it; one per application.
 */
interface AiHostService {
    enum class Status { CONFIGURE, CHATTING }

    var session: AssistantService?
    var status: Status
    var aiHost: AiHost

    companion object {
        val singleton = Singleton(AiHostFactory)
    }
}
