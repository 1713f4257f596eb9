/*
 * Central chat repository. Sends run on a one-at-a-time dispatcher, and every outcome goes out on
 * one shared event flow, which progress() exposes. fetchResource runs a ChatSendJob, and
 * observeDownload wraps a ChatStreamProducer in a callback flow. The emit helpers turn finished,
 * failed and header-changing exchanges into ChatEvent values. FileDownloader members not
 * overridden here, along with moveFile and clearCache, go to the shared ChatServiceImpl. One
 * instance is held by the companion's Singleton, built from the application's client, database and
 * shared service.
 */
package app.chat

import api.ChatClient
import app.chat2.ChatDatabase
import app.chat3.AssistantService
import app.chat3.TranscriptionForwarder
import app.download.FileDownloader
import app.hosts.ChatContext
import app.hosts.ChatEvent
import app.hosts.ChatHeader
import app.hosts.ChatId
import app.hosts.ChatSegment
import chat.db.ChatDbQueries
import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json

class OpenAiChatRepository(
    val openAISseService: ChatClient,
    val chatDBQueries: ChatDbQueries,
    val sharedChatRepository: ChatServiceImpl,
): FileDownloader by sharedChatRepository {

    /**
     * A view of Dispatchers.Default that runs at most one block at a time, so work dispatched here
     * is serialized.
     */
    internal val streamDispatcher = Dispatchers.Default.limitedParallelism(1)
    internal val json = Json(builderAction = JsonSettings)
    internal val scope = CoroutineScope(SupervisorJob())
    /**
     * No replay and 50 buffered slots: a late subscriber misses earlier events, and emit suspends
     * only once a slow subscriber leaves 50 events unread. With no subscriber, emitted events are
     * dropped.
     */
    val events: MutableSharedFlow<ChatEvent> = MutableSharedFlow(0, 50)

    override fun progress(): SharedFlow<ChatEvent> {
        return events
    }

    override suspend fun fetchResource(startedAt: String, label: String, chatContext: ChatContext) {
        // Epoch seconds, taken before switching dispatcher and passed to the job as its time
        // token.
        val timeToken = Clock.System.now().epochSeconds
        withContext(streamDispatcher) {
            ChatSendJob(chatContext, startedAt, label, this@OpenAiChatRepository, timeToken).run()
        }
    }

    override suspend fun moveFile(key: String, value: String) {
        sharedChatRepository.moveFile(key, value)
    }

    override fun clearCache(key: String) {
        sharedChatRepository.clearCache(key)
    }

    override fun observeDownload(
        usersMessage: File,
        chatContext: ChatContext,
        model: String,
        userTranscription: TranscriptionForwarder
    ): Flow<AssistantService.AssistantAudioMessageResponse> {
        // The flow is cold, so the producer runs again for each collector.
        return callbackFlow {
            with(ChatStreamProducer(chatContext, this@OpenAiChatRepository, usersMessage, userTranscription, model)) { streamChat() }
        }
    }

    suspend fun emitEvent(message: String, header: ChatHeader) {
        events.emit(ChatEvent.Element(header, ChatSegment(message, null)))
    }

    /** A chat's exchange is stored: its id goes out as Finished. */
    suspend fun emitText(chatId: ChatId) {
        events.emit(ChatEvent.Finished(chatId))
    }

    /** A new chat's title and header. */
    suspend fun emitChatProcessOutput(revision: ChatEvent.HeaderRevision) {
        events.emit(revision)
    }

    /** An exchange whose answer failed is stored: the chat goes out as Failed. */
    suspend fun emitError(chatId: ChatId, header: ChatHeader) {
        events.emit(ChatEvent.Failed(chatId, header))
    }

    companion object {
        val FACTORY = Singleton(ChatRepositoryFactory)

        /** Drops the shared repository, so the next member gets a new one (logout). */
        fun reset() {
            FACTORY.reset()
        }
    }

    /**
     * Builds the repository from the application's client, database and shared service instances.
     */
    object ChatRepositoryFactory : (BaseApplication) -> OpenAiChatRepository {
        override fun invoke(application: BaseApplication): OpenAiChatRepository {
            return OpenAiChatRepository(
                ChatClient.singleton.getInstance(application),
                ChatDatabase.getInstance(application),
                ChatServiceImpl.instanceHolder.getInstance(application)
            )
        }
    }
}
