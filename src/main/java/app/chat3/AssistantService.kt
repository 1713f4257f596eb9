package app.chat3

import app.hosts.AiHost
import app.hosts.Chat
import app.hosts.ChatEvent
import java.io.File
import kotlinx.coroutines.flow.Flow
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

    /** A recorded message's spoken answer, in pieces; the text heard goes to userTranscription first. */
    fun streamAudio(userMessage: File, userTranscription: TranscriptionForwarder): Flow<AssistantAudioMessageResponse>

    /** A recorded message sent as the chat's next message; the chat's events follow. */
    suspend fun sendAudio(file: File): Flow<ChatEvent>

    /** Drops the session's chat (and its draft), so the next message starts a new one. */
    suspend fun fetchSession()

    /** The user's message sent on the chat. */
    suspend fun fetchMessage(message: String)

    /** The user's message sent with its recording. */
    suspend fun uploadAudio(message: String, audioFile: File)

    /** Keeps message as the chat's draft. */
    suspend fun sendMessage(message: String)

    /** The key under which ChatSessionManager keeps a session. */
    data class SessionId(val value: String)

    /** One piece of a spoken answer: its audio (null on the closing piece) and whether the stream ended. */
    data class AssistantAudioMessageResponse(val responseBody: ResponseBody?, val streamFinished: Boolean)
}
