package app.chat3

import app.hosts.AiHost
import app.hosts.Chat
import app.hosts.ChatEvent
import kotlinx.coroutines.flow.SharedFlow
import okhttp3.ResponseBody

/**
 * One chat session with a host: the chat loaded so far (null before the first answer) and the
 * events of its stream. ChatSession is the program's implementation.
 */
interface AssistantService {
    val aiHost: AiHost
    var chat: Chat?
    val sessionId: String
    val events: SharedFlow<ChatEvent>

    /** The key under which ChatSessionManager keeps a session. */
    data class SessionId(val value: String)

    /** One piece of a spoken answer: its audio (null on the closing piece) and whether the stream ended. */
    data class AssistantAudioMessageResponse(val responseBody: ResponseBody?, val streamFinished: Boolean)
}
