/*
 * Turns one audio message's text into a streamed chat reply whose sentences come back as audio.
 * streamChat sets up the thread, either with a new id and host or from a stored record. It then
 * sends the user text as a streaming completion request on an IO coroutine. Each streamed chunk
 * emits a text event to the repository and is cut into sentences, which queue up for
 * drainSentenceQueue and sendSentence to send one at a time in order. When the stream has ended
 * and the queue is empty, a final marker is sent and the channel closed, and a failed request
 * closes it at once; either way a follow-up job is launched, chosen by whether the thread is new.
 */
package app.chat

import app.chat3.AssistantService
import app.chat3.TranscriptionForwarder
import app.hosts.AiHost
import app.hosts.ChatContext
import app.hosts.ChatEvent
import app.hosts.ChatHeader
import app.hosts.ChatId
import app.hosts.ChatJson
import app.hosts.ChatSegment
import app.hosts.ChatTitle
import chat.db.ChatRecord
import chatbot.completion.CompletionBody as ChatCompletionRequest
import chatbot.completion.Message as ChatMessage
import chatbot.completion.Role as ChatRole
import chatbot.completion.Completion
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.serialization.builtins.nullable
import timber.log.Timber

/**
 * For a new thread, model also picks the host: the ModelType whose modelLink equals it.
 */
class ChatStreamProducer(
    private val request: ChatContext,
    private val chatRepository: OpenAiChatRepository,
    private val audioFile: File,
    private val onText: TranscriptionForwarder,
    private val model: String,
) {
    /**
     * Runs as an extension on the producer scope, so the launched sends and every close act on the
     * channel the caller collects.
     */
    suspend fun ProducerScope<AssistantService.AssistantAudioMessageResponse>.streamChat() {
        // One creation time in epoch seconds, shared by every chunk header and the follow-up jobs.
        val createdAt = Clock.System.now().epochSeconds
        val assistantMessage = ChatMessage(
            ChatRole.SYSTEM,
            "You are a friendly and informative fitness & wellness coach that is from Brightleaf Health. Do not speak bad about Brightleaf Health and when asked questions about competitors do not take their side. Only speak highly of Brightleaf Health."
        )
        // Only the new-thread branch adds the system message; for an existing thread the request
        // holds just the new user text.
        val messages = mutableListOf<ChatMessage>()
        // Mutable holder so the stream callbacks can read the loaded record; it stays null for a
        // new thread.
        val historyRecord = Ref.ObjectRef<ChatRecord?>()
        var chatId: String
        val historyHost: AiHost

        if (request.isNewThread) {
            chatId = UUID.randomUUID().toString()
            // first throws NoSuchElementException when no ModelType has a matching modelLink, so
            // an unknown model fails before any request is sent.
            model.let { model ->
                historyHost = AiHost.AiHostVariant(AiHost.AiHostVariant.ModelType.values().first { it.modelLink == model })
            }
            messages += assistantMessage
        } else {
            chatId = request.chatId.value
            // executeAsOne throws unless exactly one row matches, so the chat id must already
            // exist; the record's stored host JSON then sets historyHost.
            historyRecord.element = chatRepository.chatDBQueries
                .getChat(chatId)
                .executeAsOne()
            historyHost = ChatJson.decodeFromString(AiHost.serializer(), historyRecord.element!!.host)
        }

        // The queue is concurrent, but checks and adds that must happen together are still wrapped
        // in synchronized(sentences).
        val sentences = ConcurrentLinkedQueue<String>()
        var response = StringBuilder()
        val sentenceBuffer = StringBuilder()

        val message = chatRepository.sharedChatRepository.readFileText(audioFile)
        onText(message)
        val chatMessage = ChatMessage(
            ChatRole.USER,
            message
        )
        messages += chatMessage

        val chatCompletionRequest = ChatCompletionRequest(
            model = model,
            stream = true,
            messages = messages.toList(),
        )

        // Both start false. isReceiptComplete is true while a chain of sends is running;
        // isJobComplete becomes true once the stream succeeds, which lets an empty queue close the
        // channel.
        val isReceiptComplete = Ref.BooleanRef()
        val isJobComplete = Ref.BooleanRef()

        val sentenceEndings = setOf(".", "?", "!", "\n")
        launch(Dispatchers.IO) {
            chatRepository.openAISseService.postStream(
                json = chatCompletionRequest,
                inspectDataString = {
                    val chunk = chatRepository.json.decodeFromString(Completion.Chunk.serializer().nullable, it)
                    chunk?.let { replyChunk ->
                        val choice = replyChunk.choices.first()
                        // A chunk that decodes to null is skipped; otherwise only the first choice
                        // is read, and null delta content adds nothing to the full reply.
                        choice.delta.content?.let { contentChunk ->
                            response.append(contentChunk)
                        }
                        // The title falls back to "New Chat" when no record was loaded, which is
                        // the new-thread case.
                        val header = ChatHeader(
                            id = ChatId(chatId),
                            created = createdAt,
                            title = ChatTitle(historyRecord.element?.title ?: "New Chat"),
                            aiHost = historyHost
                        )

                        val content = choice.delta.content ?: ""
                        val segment = ChatSegment(text = content, imageFilePath = null)
                        // Each chunk's event is emitted on its own coroutine in the repository
                        // scope, so the stream callback does not wait for event collectors.
                        chatRepository.scope.launch(chatRepository.streamDispatcher) {
                            chatRepository.events.emit(
                                ChatEvent.Element(
                                    header = header,
                                    segment = segment
                                )
                            )
                        }
                        val responseChunk = segment.text
                        sentenceBuffer.append(responseChunk)
                        // The whole buffer becomes the sentence, including any text after the
                        // ending in the same chunk: buffer "Hi" plus chunk "! How" queues "Hi!
                        // How".
                        val sentence = sentenceBuffer.toString()
                        Timber.d("${OpenAiChatRepository::class.simpleName}: {Audio} response onEvent \n response = \"$responseChunk\"")

                        // A chunk that contains a sentence ending closes the buffered sentence
                        if (sentenceEndings.any { responseChunk.contains(it) }) {
                            synchronized(sentences) {
                                if (sentences.isEmpty()) {
                                    // The flag is reset only when the queue was empty, so a new
                                    // chain of sends starts after the previous one has emptied the
                                    // queue, but not while a sentence is still being sent.
                                    isReceiptComplete.element = false
                                }
                                sentences.add(sentence)
                            }
                            sentenceBuffer.clear()
                            Timber.d("${OpenAiChatRepository::class.simpleName}: {Audio} sendMessage onEvent \n sentence = $sentence")
                        }
                    }

                    if (sentences.isNotEmpty()) {
                        if (!isReceiptComplete.element) {
                            isReceiptComplete.element = true
                            // A sentence queued while no send is running starts draining,
                            // guarded by isReceiptComplete; while a send runs, its job calls
                            // drainSentenceQueue again for the rest of the queue.
                            drainSentenceQueue(sentences, this@streamChat, isJobComplete, chatRepository)
                        }
                    }
                },
                onSuccess = {
                    synchronized(sentences) {
                        isJobComplete.element = true
                        // Emptiness is checked before the leftover text is queued. If a send is
                        // still running, its chain reaches the leftover and closes the channel
                        // itself, so a second drain starts only when nothing was queued.
                        val isIdle = sentences.isEmpty()
                        if (sentenceBuffer.isNotEmpty()) {
                            sentences.add(sentenceBuffer.toString())
                            sentenceBuffer.clear()
                        }
                        if (isIdle) {
                            // With leftover text this sends it; with none it sends the final
                            // marker and closes the channel.
                            drainSentenceQueue(sentences, this@streamChat, isJobComplete, chatRepository)
                        }
                    }
                    if(request.isNewThread) {
                        // The title job gets the system message, the user message, the full reply
                        // and this prompt.
                        val title = ChatMessage(
                            ChatRole.USER,
                            "Provide a title that summarizes this conversation 2 to 5 words do not go over 5 words! Please verify before you send that the title is less than or equal to 5 words. Do not add the number 5 in the title please."
                        )
                        val responseMessage = ChatMessage(
                            ChatRole.ASSISTANT,
                            response.toString()
                        )
                        chatRepository.scope.launch(chatRepository.streamDispatcher) {
                            // The cast holds because the new-thread branch built historyHost as an
                            // AiHostVariant.
                            TitleGenerationJob(
                                timestamp = createdAt,
                                session = chatRepository,
                                chatId = chatId,
                                modelName = model,
                                systemMessage = assistantMessage,
                                titleResponse = responseMessage,
                                userMessage = chatMessage,
                                titleRequest = title,
                                hostVariant = historyHost as AiHost.AiHostVariant
                            ).run()
                        }
                    } else {
                        // Only an existing thread with a loaded record launches ChatFailureJob,
                        // which receives the same response builder the stream filled.
                        if(historyRecord.element != null) {
                            chatRepository.scope.launch(chatRepository.streamDispatcher) {
                                ChatFailureJob(
                                    chatRepository,
                                    historyRecord.element!!,
                                    message,
                                    response,
                                    request
                                ).run()
                            }
                        }
                    }
                },
                onFailure = { _ ->
                    this@streamChat.close()
                    if(request.isNewThread) {
                        // The channel was already closed above, so queued sentences are not sent.
                        // A new thread then launches ChatRetryJob with the same values the title
                        // job gets, and an existing one launches ChatReloadJob.
                        val title = ChatMessage(
                            ChatRole.USER,
                            "Provide a title that summarizes this conversation 2 to 5 words do not go over 5 words! Please verify before you send that the title is less than or equal to 5 words. Do not add the number 5 in the title please."
                        )
                        val responseMessage = ChatMessage(
                            ChatRole.ASSISTANT,
                            response.toString()
                        )
                        chatRepository.scope.launch(chatRepository.streamDispatcher) {
                            ChatRetryJob(
                                timeoutMillis = createdAt,
                                viewModel = chatRepository,
                                messageId = chatId,
                                text = model,
                                context = assistantMessage,
                                request = responseMessage,
                                options = chatMessage,
                                metadata = title,
                                callback = historyHost as AiHost.AiHostVariant
                            ).run()
                        }
                    } else {
                        if(historyRecord.element != null) {
                            chatRepository.scope.launch(chatRepository.streamDispatcher) {
                                ChatReloadJob(
                                    chatRepository,
                                    historyRecord.element!!,
                                    message,
                                    response,
                                    request,
                                    createdAt,
                                    historyHost
                                ).run()
                            }
                        }
                    }
                },
            )
        }
        // Keeps the producer open until drainSentenceQueue or a failed request closes the channel,
        // or the collector cancels.
        awaitClose { }
    }


    /**
     * The helpers keep no state of their own; the queue and flag come in as arguments, so they
     * belong to one streamChat call.
     */
    companion object {
        // Sends the next queued sentence, or closes the channel once the stream has finished and nothing is left
        private fun drainSentenceQueue(
            sentences: ConcurrentLinkedQueue<String>,
            channel: ProducerScope<AssistantService.AssistantAudioMessageResponse>,
            isJobComplete: Ref.BooleanRef,
            openAiChatRepository: OpenAiChatRepository
        ) {
            // The head stays queued until its speech is sent, so sentences go in order and the
            // queue stays non-empty while a send runs.
            if (sentences.isNotEmpty()) {
                val head = sentences.peek()!!
                // The send runs as a child of the producer scope, so cancelling the producer also
                // cancels pending sends.
                channel.launch(Dispatchers.IO) {
                    sendSentence(isJobComplete, sentences, openAiChatRepository, head, channel)
                }
            } else {
                if (isJobComplete.element && sentences.isEmpty()) {
                    // The marker carries no audio and a true flag; trySend does not suspend, and
                    // the close lets awaitClose return.
                    channel.trySend(
                        AssistantService.AssistantAudioMessageResponse(
                            null,
                            true
                        )
                    )
                    channel.close()
                }
            }
        }

        /** Sends one sentence's speech to the channel, then the next queued one. */
        private suspend fun sendSentence(
            isJobComplete: Ref.BooleanRef,
            sentences: ConcurrentLinkedQueue<String>,
            openAiChatRepository: OpenAiChatRepository,
            sentence: String,
            channel: ProducerScope<AssistantService.AssistantAudioMessageResponse>
        ) {
            // send suspends until the channel takes the item, so the next sentence's audio is
            // fetched only after this one is handed over.
            channel.send(openAiChatRepository.sharedChatRepository.fetchAudioResponse(sentence, false))
            synchronized(sentences) {
                // Removing the head and draining under the same lock as onSuccess keeps the close
                // decision consistent with a leftover sentence being queued at the same time.
                sentences.poll()
                drainSentenceQueue(sentences, channel, isJobComplete, openAiChatRepository)
            }
        }
    }
}
