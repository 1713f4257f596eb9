package com.belvarex.mole.api.sse

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

import timber.log.Timber
import timber.log.debug
import timber.log.warn

/**
 * Provides functionality for connecting and handling events data from a Server-Sent Event source.
 *
 * @property repository Repository for retrieving Server-Sent Events data
 */
class SseConnector<DATA>(val repository: SseRepository<DATA>) {
    private var sseJob: Job? = null
    private val _sseConnectionState =
        MutableStateFlow<SseConnectionState<DATA>>(SseConnectionState.SseNotConnected())
    /**
     * Provides a way for the consumers to react to changes in Server-Sent Events data as well as
     * to the SSE connection state.
     *
     * @see SseConnectionState
     */
    val sseConnectionState: StateFlow<SseConnectionState<DATA>> = _sseConnectionState

    /**
     * Will launch a coroutine job to open the SSE connection and handle responses from the Server-
     * Sent Events endpoint. Whenever SSE data is received, it will update the sseConnectionState
     * property.
     *
     * @param scope Coroutine scope for launching the SSE connection
     * @param dispatcher Dispatcher for launching the SSE connection
     * @see sseConnectionState
     */
    @Synchronized
    fun openSseConnection(scope: CoroutineScope, dispatcher: CoroutineDispatcher) {
        // Cancels any earlier job first, so repeated opens never leave two collectors writing the
        // same state.
        sseJob?.cancel()
        sseJob =
            scope.launch(dispatcher) {
                Timber.tagged("SseConnector").debug { "Opening SSE Connection" }
                val ownJob = coroutineContext[Job]

                try {
                    repository.getConnection()
                        .catch { e ->
                            Timber.tagged("SseConnector").warn(e) { "SSE Heartbeat inner exception" }
                            // Flow errors are logged and turned into a close here, so they do not
                            // reach the outer catch as well.
                            closeOwnSseConnection(ownJob)
                        }
                        .collect {
                            val newState = SseConnectionState.SseConnected(it)
                            Timber.tagged("SseConnector").debug { "New state: $newState" }
                            _sseConnectionState.value = newState
                        }
                } catch (ce: CancellationException) {
                    throw ce
                } catch (e: Exception) {
                    Timber.tagged("SseConnector").warn(e) { "SSE Heartbeat outer exception" }
                    // Any other failure resets the job and reports SseNotConnected to consumers.
                    closeOwnSseConnection(ownJob)
                }
            }
    }

    /**
     * Disconnects the existing in-progress Server-Sent Events connection. If no connection is
     * open, this will do nothing.
     */
    @Synchronized
    fun closeSseConnection() {
        // Does nothing if no job exists, so calling it repeatedly or before opening is harmless.
        sseJob?.let { job ->
            Timber.tagged("SseConnector").debug { "Closing SSE Connection" }
            job.cancel(CancellationException("Connection Closed"))
            // Cleared before the state update so a later open does not cancel a job that has
            // already finished.
            sseJob = null
            _sseConnectionState.value = SseConnectionState.SseNotConnected()
        } ?: Timber.tagged("SseConnector").debug { "SSE connection not open. Skipping close." }
    }

    private fun closeOwnSseConnection(job: Job?) {
        synchronized(this) {
            if (sseJob === job) closeSseConnection()
        }
    }
}
