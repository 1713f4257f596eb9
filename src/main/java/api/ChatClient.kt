package api

import chatbot.completion.CompletionBody
import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The completion service, streamed: a chat's messages in, the answer's chunks out as they come
 * (each event's data a `Completion.Chunk`).
 */
class ChatClient(configuration: StreamConfiguration) : StreamClient(configuration) {

    fun postStream(
        json: CompletionBody,
        inspectDataString: (String) -> Unit,
        onSuccess: () -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        val body = Companion.json.encodeToString(CompletionBody.serializer(), json.copy(stream = true))
        post(body.toRequestBody("application/json".toMediaType()), inspectDataString, onSuccess, onFailure)
    }

    companion object {
        private val json = Json { encodeDefaults = true }

        /** One client per application. */
        val singleton = Singleton { app: BaseApplication ->
            ChatClient(StreamClient.configuration(app, "/v1/chat/completions"))
        }

        /** Drops the client and stops its stream, so the next member's chat gets a new one (logout). */
        fun reset() {
            singleton.reset()?.cancel()
        }
    }
}
