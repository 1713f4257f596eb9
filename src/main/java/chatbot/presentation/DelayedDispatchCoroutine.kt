/*
 * Waits one second, clears the recorded audio state, then cancels and clears the view model's
 * response job.
 */
package chatbot.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class DelayedDispatchCoroutine(
    private val viewModel: ChatViewModel2,
    private val coroutineScope: CoroutineScope,
) {

    suspend fun run() {
        // If the scope is no longer active, the wait and the audio reset are skipped, but the job
        // cleanup below still runs.
        if (coroutineScope.isActive) {
            delay(1000)
            viewModel.updateState(ClearAudioDataReducer)
        }
        viewModel.responseJob?.cancel()
        viewModel.responseJob = null
    }
}
