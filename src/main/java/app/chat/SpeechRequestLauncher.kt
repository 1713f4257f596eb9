package app.chat

import app.chat3.AssistantService.AssistantAudioMessageResponse
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.channels.ProducerScope

/** Sends one queued text's speech to the audio stream, then lets the service take the next. */
internal class SpeechRequestLauncher(
    private val service: AiChatService,
    private val speechQueue: ConcurrentLinkedQueue<String>,
    private val text: String,
    private val scope: ProducerScope<AssistantAudioMessageResponse>,
) {
    suspend operator fun invoke() {
        scope.send(service.sharedChatRepository.fetchAudioResponse(text, false))
        synchronized(speechQueue) {
            speechQueue.poll()
            service.drainQueue(scope, speechQueue)
        }
    }
}
