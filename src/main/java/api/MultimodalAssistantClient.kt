package api

import com.belvarex.foundation.BaseApplication

/** The path of the assistant's streamed answers to a message with an image. */
const val MULTIMODAL_STREAM_PATH = "/v1/assistant/multimodal/stream"

/**
 * The app's assistant for a message with an image: its caller posts the multipart form (thread,
 * message, model and image) to [configuration] and holds the stream here.
 */
class MultimodalAssistantClient(configuration: StreamConfiguration) : StreamClient(configuration) {

    companion object {
        /** One client per application, held by [AssistantApi]. */
        fun get(app: BaseApplication): MultimodalAssistantClient = AssistantApi.multimodal.getInstance(app)
    }
}
