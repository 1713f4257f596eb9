/*
 * Holds one assistant conversation, made of the current Chat (null until one is loaded), a random
 * per-instance id and the repository's event stream. Constructing a session starts a background
 * collector that replaces chat with a freshly loaded copy after each finished or failed update.
 * The text and audio methods first append the user's message to the local chat copy, then pass the
 * request to the repository. Requests reuse the loaded chat's id, or fall back to a default
 * ChatContext() when no chat is loaded.
 */
package app.chat3

import app.download.FileDownloader
import app.hosts.AiHost
import app.hosts.Chat
import app.hosts.ChatContext
import app.hosts.ChatEvent
import chatbot.completion.Role as ChatRole
import app.hosts.MessageType2
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch

class ChatSession(
    override val aiHost: AiHost,
    val chatRepository: FileDownloader,
    override var chat: Chat?
) : AssistantService {

    /**
     * Generated fresh for every instance, and equals compares nothing else, so two sessions
     * constructed separately for the same chat are not equal.
     */
    override val sessionId: String = UUID.randomUUID().toString()

    /**
     * Calls progress() on every access rather than caching the flow, so the init collector and
     * each sendAudio caller get whatever flow the repository returns at that moment.
     */
    override val events: SharedFlow<ChatEvent>
        get() = chatRepository.progress()

    init {
        // Reload the chat whenever the repository reports a finished or failed update
        val coroutineScope = CoroutineScope(SupervisorJob())
        // The scope is created locally and not stored, so nothing in this class cancels the
        // collection once it has started; SupervisorJob keeps one failing child from cancelling
        // the scope.
        coroutineScope.launch(Dispatchers.IO) {
            // Collecting a SharedFlow never completes on its own, so this coroutine keeps
            // reloading the chat for as long as the repository emits.
            events.collect(ChatFlowCollector(this@ChatSession))
        }
    }

    override fun streamAudio(
        userMessage: File,
        userTranscription: TranscriptionForwarder
    ): Flow<AssistantService.AssistantAudioMessageResponse> {
        // For a loaded chat with header id X, the context carries chatId X and isNewThread=false;
        // with no chat loaded, the defaults of ChatContext() apply.
        return chat?.let {
            val chatContext = ChatContext(chatId = it.header.id, isNewThread = false)
            chatRepository.observeDownload(
                file = userMessage,
                chatContext = chatContext,
                endpoint = aiHost.config().endpoint(),
                request = userTranscription
            )
        }
            ?: kotlin.run {
                chatRepository.observeDownload(
                    file = userMessage,
                    chatContext = ChatContext(),
                    endpoint = aiHost.config().endpoint(),
                    request = userTranscription
                )
            }
    }

    /**
     * onSubscription runs once for each subscriber, so every collector of the returned flow starts
     * its own upload; the empty lambda discards transcription callbacks.
     */
    override suspend fun sendAudio(
        file: File
    ): Flow<ChatEvent> {
        // The recording takes the service's audio path (transcribed, answered, stored) once the
        // caller listens to the chat's events.
        return events.onSubscription { streamAudio(file) {}.launchIn(CoroutineScope(Dispatchers.IO)) }
    }

    /**
     * Does nothing when there is no chat; otherwise clears the cache for its id and drops the chat.
     */
    override suspend fun fetchSession() {
        chat?.header?.let {
            chatRepository.clearCache(it.id.value)
            chat = null
        }
    }

    override suspend fun fetchMessage(message: String) {
        // The copy makes session.chat show the user's text right away, until the collector swaps
        // in the reloaded chat; when chat is null it stays null.
        chat = chat?.let {
            val messages = it.messages.toMutableList()
            messages.add(
                Chat.Message(
                    chatRole = ChatRole.USER,
                    content = message,
                    imageFilePath = null,
                    messageType = MessageType2.STANDARD
                )
            )
            it.copy(messages = messages)
        }

        // Sent with the loaded chat's id so the message joins that thread; when no chat is loaded,
        // the request carries a default ChatContext() instead.
        chat?.let {
            val chatContext = ChatContext(chatId = it.header.id, isNewThread = false)
            chatRepository.fetchResource(
                userMessage = message,
                endpoint = aiHost.config().endpoint(),
                chatContext = chatContext
            )
        }
            ?: kotlin.run {
                chatRepository.fetchResource(
                    userMessage = message,
                    endpoint = aiHost.config().endpoint(),
                    chatContext = ChatContext()
                )
            }
    }

    override suspend fun uploadAudio(
        message: String,
        audioFile: File
    ) {
        // Same local append as fetchMessage, except that the audio file's absolute path goes into
        // imageFilePath.
        chat = chat?.let {
            val messages = it.messages.toMutableList()
            messages.add(
                Chat.Message(
                    chatRole = ChatRole.USER,
                    content = message,
                    imageFilePath = audioFile.absolutePath,
                    messageType = MessageType2.STANDARD
                )
            )
            it.copy(messages = messages)
        }

        chat?.let {
            val chatContext = ChatContext(chatId = it.header.id, isNewThread = false)
            // The audio and its accompanying text go out together under the loaded chat's id.
            chatRepository.downloadFile(
                audioFile = audioFile,
                userMessage = message,
                endpoint = aiHost.config().endpoint(),
                chatContext = chatContext
            )
        }
            ?: kotlin.run {
                chatRepository.downloadFile(
                    audioFile = audioFile,
                    userMessage = message,
                    endpoint = aiHost.config().endpoint(),
                    chatContext = ChatContext()
                )
            }
    }

    /**
     * Ignored when no chat is loaded; otherwise kept as the loaded chat's draft.
     */
    override suspend fun sendMessage(
        message: String
    ) {
        chat?.let {
            chat = it.copy(draftMessage = message)
            // Here it is the chat from before the draft copy, but copy leaves the header
            // unchanged, so the id is the same.
            chatRepository.moveFile(message, it.header.id.value)
        }
    }

    /**
     * The identity check comes first; otherwise two sessions match only when their sessionId
     * strings are equal.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other is ChatSession -> {
                return this.sessionId == other.sessionId
            }
        }
        return false
    }

    /**
     * Computed as (sessionId.hashCode()*31 + aiHost.hashCode())*31 + chatRepository.hashCode().
     */
    override fun hashCode(): Int {
        return (sessionId.hashCode() * 31 +
                aiHost.hashCode()) * 31 + chatRepository.hashCode()
    }
}
