/*
 * Turns a server-sent events response into a cold Flow. Each collection opens its own connection
 * to sseUrlPath and reads the body line by line. The subclass's decodeDataString turns each data
 * payload into DATA, and the result is held until a blank line, then emitted. A failed status or a
 * missing body ends the flow with an exception.
 */
package com.belvarex.mole.api.sse

import com.belvarex.functional.isNotNull
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import timber.log.Timber
import timber.log.debug

abstract class SseRepository<DATA> {

    protected abstract val sseService: SseService
    protected abstract val sseUrlPath: String
    /**
     * Returning null drops the payload; eventName is null when no event line came before the data
     * line.
     */
    protected abstract fun decodeDataString(eventName: String?, dataString: String): DATA?

    fun getConnection(): Flow<DATA> {
        return flow {
            coroutineScope {
                // Make connection to SSE endpoint and verify we get a ready response
                Timber.tagged("SseRepository").debug { "Making SSE request" }
                val response = sseService.getSseConnection(sseUrlPath)
                val responseBody = response.body()
                Timber.tagged("SseRepository").debug {
                    "Received response status ${response.code()} ${if (responseBody.isNotNull()) "with" else "without"} body present"
                }
                // isSuccessful covers 2xx codes only; any other status, or a null body, throws
                // below, so the collector sees the failure as an exception from collect.
                if (response.isSuccessful && responseBody.isNotNull()) {
                    try {
                    // Setup separate BufferedReader for responseBody
                    val bufferedReader =
                        BufferedReader(InputStreamReader(responseBody.byteStream(), Charsets.UTF_8), 8 * 1024)
                    // Both values are cleared after use (the name after a data line, the data
                    // after a blank line), so one event's state never carries into the next.
                    var currentEventName: String? = null
                    var currentData: DATA? = null

                    // while coroutine isActive we read/convert the SSE stream
                    while (isActive) {
                        // readLine blocks until data comes in
                        val line = bufferedReader.readLine()

                        // Lines prefixed with "event:" name the event, lines prefixed with "data:" carry its payload,
                        // and an empty line signals "dispatch an event"
                        when {
                            line!!.startsWith("event:") ->
                                currentEventName = line.removePrefix("event:").trim()

                            line.startsWith("data:") -> {
                                val dataString = line.removePrefix("data:").trim()
                                // Each data line replaces currentData, so if two data lines arrive
                                // before a blank line, only the last decoded value is emitted.
                                currentData = decodeDataString(currentEventName, dataString)
                                currentEventName = null
                            }

                            // Example: "event: tick", "data: 5", "" calls decodeDataString("tick",
                            // "5") and emits its result here; lines with any other prefix fall
                            // through every branch and are ignored.
                            line.isEmpty() -> {
                                if (currentData != null) {
                                    emit(currentData)
                                }
                                currentData = null
                            }
                        }
                    }
                    // Close the stream
                    bufferedReader.close()
                    } finally {
                        responseBody.close()
                    }
                } else {
                    throw IllegalStateException(
                        "Invalid SSE response. " +
                            "Status: ${response.code()} Body: $responseBody"
                    )
                }
            }
        }
    }

    companion object
}
