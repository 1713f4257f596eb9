package com.belvarex.mole.api.sse

/**
 * Connected may carry null data, so connection status and the latest payload are tracked
 * separately.
 */
sealed class SseConnectionState<DATA> {
    /** Indicates that the Server-Sent Events are not connected */
    class SseNotConnected<DATA> : SseConnectionState<DATA>()

    /**
     * Indicates that the Server-Sent Events are connected and provides a mechanism for getting the
     * latest SSE's data.
     *
     * @property data Latest SSE data event
     */
    data class SseConnected<DATA>(val data: DATA?) : SseConnectionState<DATA>()
}
