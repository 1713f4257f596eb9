package api

import java.io.IOException
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

/**
 * Hands a stream's events to its caller: each event's data (the closing "[DONE]" marker left out),
 * then its end or its failure (an answer that is no stream fails with its status). The stream is
 * let go from [service] when it ends.
 */
class ChatStreamListener(
    private val onEvent: (String) -> Unit,
    private val onClose: () -> Unit,
    private val service: StreamClient,
    private val onFailure: (Throwable) -> Unit
) : EventSourceListener() {

    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
        if (data.trim() != "[DONE]") onEvent(data)
    }

    override fun onClosed(eventSource: EventSource) {
        release(eventSource)
        onClose()
    }

    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        release(eventSource)
        onFailure(t ?: IOException("Stream failed: HTTP ${response?.code}"))
    }

    private fun release(eventSource: EventSource) {
        if (service.eventSource === eventSource) service.eventSource = null
    }
}
