package api

import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton

/** The assistant service's client held per application: its stream for messages with an image. */
object AssistantApi {

    internal val multimodal = Singleton { app: BaseApplication ->
        MultimodalAssistantClient(StreamClient.configuration(app, MULTIMODAL_STREAM_PATH))
    }

    /** Drops the client and stops its stream, so the next member gets a new one (logout). */
    fun reset() {
        multimodal.reset()?.cancel()
    }
}
