/*
 * Provides the shared chat service: storage, history and file calls pass straight through to a
 * ChatServiceImpl, while text and image sends run on a single-slot stream dispatcher as
 * SendImageMessage commands stamped with the current epoch second. Streamed results reach
 * observers through one MutableSharedFlow of ChatEvent, which progress() exposes and which the
 * stream helpers in StreamFinishedLambda and StreamRequestLambda emit into. A recorded audio
 * message becomes a callbackFlow of AssistantAudioMessageResponse driven by
 * AudioTranscriptionProducer. drainQueue sends queued text for speech one head at a time, and ends
 * that flow once streamClosed is set and the queue is empty.
 */
package app.chat

import api.MultimodalAssistantClient
import api.RecipeAssistantClient
import app.chat2.ChatDatabase
import app.chat3.AssistantService.AssistantAudioMessageResponse
import app.chat3.TranscriptionForwarder
import app.download.FileDownloader
import app.hosts.Chat
import app.hosts.ChatContext
import app.hosts.ChatEvent
import app.hosts.ChatHeader
import app.hosts.ChatId
import chat.db.ChatDbQueries
import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json

/**
 * The default streamDispatcher lets at most one task run on it at a time, so the send work in
 * fetchResource and downloadFile never executes in parallel, though a suspended send can
 * interleave with another.
 */
class AiChatService(
    internal val wwAIRecipeAssistantSseService: RecipeAssistantClient,
    internal val wwAIMultiModalitySseService: MultimodalAssistantClient,
    private val chatDBQueries: ChatDbQueries,
    internal val streamDispatcher: CoroutineDispatcher = Dispatchers.Default.limitedParallelism(1),
    val sharedChatRepository: ChatServiceImpl
) : FileDownloader {

    companion object {
        /**
         * The clients, database and repository are looked up from the application context, and
         * streamDispatcher keeps its default; reset() clears this holder so the next get builds a
         * fresh service.
         */
        val INSTANCE = Singleton { context: BaseApplication ->
            val recipeSseService = RecipeAssistantClient.get(context)

            val multiModalitySseService = MultimodalAssistantClient.get(context)

            val chatDatabase = ChatDatabase.getInstance(context)

            val sharedChatRepository = ChatServiceImpl.get(context)

            AiChatService(
                wwAIRecipeAssistantSseService = recipeSseService,
                wwAIMultiModalitySseService = multiModalitySseService,
                chatDBQueries = chatDatabase,
                sharedChatRepository = sharedChatRepository
            )
        }

        /** Drops the shared service, so the next member gets a new one (logout). */
        fun reset() {
            INSTANCE.reset()
        }
    }

    internal val json = Json(builderAction = JsonConfigurer)

    // Chat events emitted during long-running work such as streaming.
    val events = MutableSharedFlow<ChatEvent>(
        replay = 0,
        extraBufferCapacity = 50
    )

    /**
     * No dispatcher is given, so launches here run on Dispatchers.Default, and the SupervisorJob
     * keeps one failed child from cancelling its siblings.
     */
    internal val serviceScope = CoroutineScope(SupervisorJob())

    /**
     * processRequest, loadResource and readFileText add nothing of their own; they return whatever
     * the shared repository returns.
     */
    override suspend fun processRequest() =
        sharedChatRepository.processRequest()

    override suspend fun loadResource(path: String): Chat? =
        sharedChatRepository.loadResource(path)

    override suspend fun readFileText(file: File): String? =
        sharedChatRepository.readFileText(file)

    override suspend fun fetchResource(
        message: String,
        modelId: String,
        settings: ChatContext
    ) {
        // The timestamp is read before switching to the stream dispatcher, so it records when the
        // caller asked, not when a queued send got its turn.
        val timestampSeconds = Clock.System.now().epochSeconds
        withContext(streamDispatcher) {
            // A null imageFile makes this a text-only send; every callback is a no-op object, so
            // the caller learns nothing through them and must watch events instead.
            val sendImageMessageCommand = SendImageMessage(
                settings = settings,
                chatService = this@AiChatService,
                message = message,
                modelId = modelId,
                imageFile = null,
                timestamp = timestampSeconds,
                onEvent = EmptyEventCallback,
                onClose = NoOpAction,
                onFailure = NoOpCallback,
            )
            sendImageMessageCommand.send()
        }
    }

    override suspend fun downloadFile(
        imageFile: File,
        message: String,
        modelId: String,
        settings: ChatContext
    ) {
        val timestampSeconds = Clock.System.now().epochSeconds
        withContext(streamDispatcher) {
            // Same path as fetchResource, but the image file is passed on; the no-op callbacks
            // here are different objects from the ones fetchResource uses.
            val sendImageMessageCommand = SendImageMessage(
                settings = settings,
                chatService = this@AiChatService,
                message = message,
                modelId = modelId,
                imageFile = imageFile,
                timestamp = timestampSeconds,
                onEvent = EmptyEventSink,
                onClose = NoOpTrigger,
                onFailure = NoOpRunnable,
            )
            sendImageMessageCommand.send()
        }
    }

    // Exposes the chat events to observers.
    override fun progress(): SharedFlow<ChatEvent> = events

    // Streams the assistant's audio responses for a recorded user message.
    override fun observeDownload(
        usersMessage: File,
        chatContext: ChatContext,
        model: String,
        userTranscription: TranscriptionForwarder
    ): Flow<AssistantAudioMessageResponse> {
        // The producer runs inside the callbackFlow's ProducerScope, so it can send responses into
        // the returned flow; model is passed on as the locale argument unchanged.
        return callbackFlow {
            with(
                AudioTranscriptionProducer(
                    transcriber = this@AiChatService,
                    audioFile = usersMessage,
                    onSentence = userTranscription,
                    locale = model,
                    chatContext = chatContext
                )
            ) { produce() }
        }
    }

    /**
     * drainQueue finishes the audio flow only after this flag is true, so while it stays false an
     * empty queue just waits for a later drainQueue call.
     */
    internal var streamClosed = false

    // Sends the next queued text for speech, or completes the stream once it is closed and drained.
    internal fun drainQueue(
        scope: ProducerScope<AssistantAudioMessageResponse>,
        queue: ConcurrentLinkedQueue<String>
    ) {
        if (queue.isNotEmpty()) {
            // The head stays queued until its speech is sent, so texts go in order and the queue
            // stays non-empty while a send runs.
            val next = queue.peek()!!
            // The speech request runs on Dispatchers.IO as a child of the producer scope, so
            // cancelling the flow's collector also cancels it; it is handed the queue itself along
            // with the head text.
            scope.launch(Dispatchers.IO) {
                SpeechRequestLauncher(
                    service = this@AiChatService,
                    speechQueue = queue,
                    text = next,
                    scope = scope,
                ).invoke()
            }
        } else {
            // If the stream is still open, an empty queue does nothing. Example: streamClosed true
            // and queue empty sends the final marker and closes; streamClosed false leaves the
            // flow open.
            if (streamClosed && queue.isEmpty()) {
                // trySend is used because this function does not suspend; the null body with
                // streamFinished true tells the collector no more audio follows, and close() then
                // completes the flow.
                scope.trySend(
                    AssistantAudioMessageResponse(responseBody = null, streamFinished = true)
                )
                scope.close()
            }
        }
    }

    /**
     * Both moveFile and clearCache only forward their arguments to the shared repository.
     */
    override suspend fun moveFile(original: String, new: String) {
        sharedChatRepository.moveFile(original, new)
    }

    override fun clearCache(path: String) {
        sharedChatRepository.clearCache(path)
    }

    /** A streamed piece of an answer goes out on the events. */
    suspend fun speakObserver(element: ChatEvent.Element) {
        // emit suspends only while a subscriber lags 50 unread events behind; with no subscribers
        // the element is dropped, since the flow replays nothing.
        events.emit(element)
    }

    /** A stored exchange whose answer failed goes out as Failed. */
    suspend fun emitError(chatId: ChatId, header: ChatHeader) {
        // Emits the same Failed event that StreamRequestLambda's ErrorEmitter sends from its
        // repository callback.
        events.emit(ChatEvent.Failed(chatId, header))
    }
}
