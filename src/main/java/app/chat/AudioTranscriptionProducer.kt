/*
 * Turns a recorded audio message into streamed reply sentences. The file's text is read, handed to
 * the transcription forwarder, then sent as a chat message whose streamed chunks are cut into
 * sentences. Chunks gather in a buffer until one holds a terminator; the whole buffer then joins a
 * shared queue, and the service's drainQueue is asked to empty it into the producer whenever no
 * drain is marked as running. The queue, the buffer and the isReading flag are shared by the
 * event, close and failure callbacks, with the queue's lock guarding their checks. The producer
 * stays open until its channel is closed.
 */
package app.chat

import app.chat3.AssistantService
import app.chat3.TranscriptionForwarder
import app.hosts.ChatContext
import app.hosts.ChatEvent
import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import timber.log.Timber

class AudioTranscriptionProducer(
    val transcriber: AiChatService,
    val audioFile: File,
    val onSentence: TranscriptionForwarder,
    val locale: String,
    val chatContext: ChatContext
    ) {

    suspend fun ProducerScope<AssistantService.AssistantAudioMessageResponse>.produce() {
        // Reset for this exchange; the close and failure callbacks below set it back to true.
        transcriber.streamClosed = false
        val pendingText = StringBuilder()
        // A chunk that contains one of these strings ends a sentence, also with text around it,
        // such as ". ".
        val outputSet = setOf(".", "?", "!", "\n")
        val outputQueue = ConcurrentLinkedQueue<String>()
        // Marks a drain started from here as running; it is cleared when a new sentence finds the
        // queue empty.
        var isReading = false
        val audioText = transcriber.sharedChatRepository.readFileText(audioFile)
        onSentence(audioText)
        launch(Dispatchers.IO) {
        // Collects streamed text and queues a sentence each time a terminator chunk arrives
        val onResponse = { response: ChatEvent.Element? ->
            if (response != null) {
                    val chatSegmentText = response.segment.text
                    pendingText.append(chatSegmentText)
                    val sentence = pendingText.toString()
                    Timber.d { "${transcriber::class.simpleName}: {Audio} response onEvent \n response = \"$chatSegmentText\"" }
                    // For example, pending "Hello" plus chunk " world. Next" queues "Hello world.
                    // Next" whole and empties the buffer.
                    if (outputSet.any { chatSegmentText.contains(it) }) {
                        synchronized(outputQueue) {
                            if (outputQueue.isEmpty()) isReading = false
                            outputQueue.add(sentence)
                        }
                        pendingText.clear()
                        Timber.d { "${transcriber::class.simpleName}: {Audio} sendMessage onEvent \n sentence = $sentence" }
                    }
                }
                if (!outputQueue.isEmpty()) {
                    // A sentence queued while no speech is being sent starts draining; while one
                    // is sent, its launcher drains the rest of the queue.
                    if (!isReading) {
                        isReading = true
                        transcriber.drainQueue(this@produce, outputQueue)
                    }
                }
            }
            val timeMillis = Clock.System.now().epochSeconds
            // streamDispatcher runs one block at a time, so this send never overlaps the
            // repository's other work on that dispatcher.
            withContext(transcriber.streamDispatcher) {
                // When the stream closes, leftover text without a terminator, such as "Thanks", is
                // still queued. A drain starts only if the queue was empty before that, since a
                // non-empty queue means a drain is still under way.
                val onReadyToSpeak: () -> Unit = {
                    synchronized(outputQueue) {
                        transcriber.streamClosed = true
                        val isIdle = outputQueue.isEmpty()
                        if (pendingText.isNotEmpty()) {
                            outputQueue.add(pendingText.toString())
                            pendingText.clear()
                        }
                        if (isIdle) transcriber.drainQueue(this@produce, outputQueue)
                    }
                }
                // On failure the producer channel is closed, which lets awaitClose below return.
                val onBegin: () -> Unit = {
                    transcriber.streamClosed = true
                    this@produce.close()
                }
                SendImageMessage(
                    settings = chatContext,
                    chatService = transcriber,
                    message = audioText,
                    modelId = locale,
                    imageFile = null,
                    timestamp = timeMillis,
                    onEvent = onResponse,
                    onClose = onReadyToSpeak,
                    onFailure = onBegin
                ).send()
            }
        }
        awaitClose()
    }
}
