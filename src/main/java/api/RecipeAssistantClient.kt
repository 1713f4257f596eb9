package api

import chatbot.completion.WWAIBody
import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/** The path of the assistant's streamed answers. */
const val ASSISTANT_STREAM_PATH = "/v1/assistant/stream"

/**
 * The app's assistant, streamed: a thread's message to the chosen role in, the answer's pieces out
 * as they come (each event's data a `WWAIResponse`).
 */
class RecipeAssistantClient(configuration: StreamConfiguration) : StreamClient(configuration) {

    fun postStream(
        body: WWAIBody,
        onEvent: (String) -> Unit,
        onClose: () -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        val text = json.encodeToString(WWAIBody.serializer(), body)
        post(text.toRequestBody("application/json".toMediaType()), onEvent, onClose, onFailure)
    }

    companion object {
        private val json = Json { encodeDefaults = true }

        private val singleton = Singleton { app: BaseApplication ->
            RecipeAssistantClient(StreamClient.configuration(app, ASSISTANT_STREAM_PATH))
        }

        /** One client per application. */
        fun get(app: BaseApplication): RecipeAssistantClient = singleton.getInstance(app)

        /** Drops the client and stops its stream (logout). */
        fun reset() {
            singleton.reset()?.cancel()
        }
    }
}
