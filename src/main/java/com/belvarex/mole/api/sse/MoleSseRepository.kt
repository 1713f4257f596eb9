/*
 * Fills in the endpoint path and event decoding that SseRepository declares, for heartbeat events
 * only.
 */
package com.belvarex.mole.api.sse

import kotlinx.serialization.json.Json

class MoleSseRepository(override val sseService: SseService) :
    SseRepository<SseHeartbeatData>() {
    override val sseUrlPath: String
        get() = "/mole/sse/heartbeat"

    override fun decodeDataString(eventName: String?, dataString: String): SseHeartbeatData? {
        // Other or missing event names yield null, not an exception.
        return if (eventName == "heartbeat") {
            Json.decodeFromString<SseHeartbeatData>(dataString)
        } else {
            null
        }
    }
}
