/*
 * Keeps the chat history for the signed-in member in the local chat database and calls the OpenAI
 * API for transcription, speech and chat titles. Turn-saving methods build a user and assistant
 * MessageEntity pair and either append it to a stored chat's message list or insert a whole new
 * chat row keyed by chatId. The title for a turn comes from a separate completion request first,
 * and the caller learns the result through a suspend callback after the write. Several
 * FileDownloader members always throw, so callers must reach this class only through its supported
 * methods. One shared instance is handed out through the companion's Singleton until reset() drops
 * it.
 */
package app.chat

import app.chat2.ChatDatabase
import app.chat2.MessageEntity
import app.chat2.MessageStatus
import app.chat3.AssistantService
import app.chat3.SessionLoadState
import app.chat3.TranscriptionForwarder
import app.download.FileDownloader
import app.hosts.AiHost
import app.hosts.Chat
import app.hosts.ChatContext
import app.hosts.ChatEvent
import app.hosts.ChatHeader
import app.hosts.ChatId
import app.hosts.ChatJson
import app.hosts.ChatTitle
import api.OpenAiApi
import chat.db.ChatDbQueries
import chat.db.ChatRecord
import chatbot.completion.CompletionBody
import chatbot.completion.Message as ChatMessage
import chatbot.completion.TextToSpeechRequest
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.functional.Singleton
import java.io.File
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

/**
 * Implements FileDownloader, but only processRequest, loadResource, moveFile, clearCache and
 * readFileText do real work among the overrides. The others throw unconditionally.
 */
class ChatServiceImpl(
    private val openAIService: OpenAiApi,
    private val userManager: UserManager,
    val chatDbQueries: ChatDbQueries,
    internalFilePath: String,
) : FileDownloader{

    /**
     * Used by processRequest and loadResource to move database reads and the blocking user lookup
     * off the caller's thread.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    private val scope = CoroutineScope(SupervisorJob())

    companion object {

        // Builds the instance from the application's user manager, its OpenAiApi and ChatDatabase
        // instances, and the absolute path of its files directory.
        private object ChatServiceFactory : (BaseApplication) -> ChatServiceImpl {
            override fun invoke(application: BaseApplication): ChatServiceImpl {
                val userManager = application.appComponent.userManager()
                val openAiService = OpenAiApi.getInstance(application)
                val chatDbQueries = ChatDatabase.getInstance(application)
                val internalFilePath = application.filesDir.absolutePath
                return ChatServiceImpl(openAiService, userManager, chatDbQueries, internalFilePath)
            }
        }

        // get() returns the instance held here until reset() is called, so every caller shares the
        // same database queries and API client.
        val instanceHolder = Singleton(ChatServiceFactory)

        fun get(application: BaseApplication): ChatServiceImpl = instanceHolder.getInstance(application)

        /** Drops the shared instance, so the next member's chats are read afresh (logout). */
        fun reset() {
            instanceHolder.reset()
        }
    }

    /**
     * Copies the record's stored messages, appends the new user message and then the assistant
     * reply, and writes the whole list back under the context's chat id. Both new entries get
     * status 0 whether or not the reply is blank. onSaved runs only after updateMessages returns.
     */
    suspend fun saveExchange(chatRecord: ChatRecord, userMessage:String, userMessagePath:String?, assistantMessage:String,chatContext: ChatContext,onSaved: suspend (ChatId) -> Unit) {
        val newMessages = chatRecord.messages.toMutableList()
        newMessages.addAll(listOf(
            MessageEntity(
                type = (MessageEntitySenderOld.USER).name.lowercase(),info = userMessage,transcription = "",status = 0, uuid = UUID.randomUUID(), path =  userMessagePath
            ),
            MessageEntity(
                type = (MessageEntitySenderOld.ASSISTANT).name.lowercase(),info = assistantMessage,transcription = "",status = 0, uuid = UUID.randomUUID(), path =  null
            )
        )
        )

        chatDbQueries.updateMessages(newMessages,chatContext.chatId.value)
        onSaved(chatContext.chatId)
    }

    /**
     * The flow is cold, so nothing is read until it is collected. Each collection emits Loading
     * first, then one Loaded holding the member's chat headers.
     */
    override suspend fun processRequest(): Flow<SessionLoadState> {
        // The user lookup blocks, so it runs after the switch to the IO dispatcher.
        return flow {
            emit(SessionLoadState.Loading)
            emit(SessionLoadState.Loaded(withContext(dispatcher) {
                val uuid = userManager.getUser().blockingGet().uuid.toString()
                ChatHistoryLoader(this@ChatServiceImpl, uuid)
                // A null title becomes an empty ChatTitle. The host column holds AiHost JSON, and
                // a row that fails to decode makes the flow throw instead of emitting Loaded.
                chatDbQueries.getChats(uuid) { threadId, title, created, host ->
                    ChatHeader(ChatId(threadId), created, ChatTitle(title ?: ""), ChatJson.decodeFromString(AiHost.serializer(), host))
                }.executeAsList()
            }))
        }
    }


    /**
     * Always throws, so callers of this implementation must not use it.
     */
    override suspend fun fetchResource(resource: String, prompt: String, context: ChatContext) {
       throw RuntimeException("Developer Error, send is not supported in ${ChatServiceImpl::class.java.simpleName}")
    }

    /**
     * Always throws, like fetchResource.
     */
    override suspend fun downloadFile(file: File, userMessage: String, path: String,context: ChatContext) {
       throw RuntimeException("Developer Error, sendImageAndMessage is not supported in ${ChatServiceImpl::class.java.simpleName}")
    }
    /**
     * The stored row only decides between null and a load. When a row exists for path, the result
     * comes from ChatHistoryLoader.load() for that same path.
     */
    override suspend fun loadResource(path: String): Chat? {
        return withContext(dispatcher) {
            chatDbQueries.getChat(path).executeAsOneOrNull()?.let { ChatHistoryLoader(this@ChatServiceImpl, path).load() }
        }
    }

    /**
     * Passes both paths to updateDraft in this order on the caller's dispatcher. clearCache uses
     * the same query with null first.
     */
    override suspend fun moveFile(oldPath: String, newPath: String) {
        chatDbQueries.updateDraft(oldPath,newPath)
    }


    /**
     * Always throws, so there is no event stream to observe from this implementation.
     */
    override fun progress(): SharedFlow<ChatEvent> {
        throw RuntimeException("Developer Error, chatStream is not supported in ${ChatServiceImpl::class.java.simpleName}")
    }

    override fun clearCache(uuid: String) {
        chatDbQueries.updateDraft(null, uuid)
    }

    /**
     * Streams the whole file as a multipart "file" part under its own name, alongside a "model"
     * form field. It returns only the text field of the transcription, and any API or IO failure
     * propagates to the caller.
     */
    override suspend fun readFileText(file: File): String {
        val requestBody = file.asRequestBody(
            MultipartBody.FORM
        )

        val filePart = MultipartBody.Part.createFormData(
            "file",
            file.name,
            requestBody
        )

        val model = MultipartBody.Part.createFormData("model", "whisper-1")

        return openAIService.createTranscription(filePart,model).text
    }

    /**
     * Always throws, so callers must use fetchAudioResponse and the save methods instead.
     */
    override fun observeDownload(usersMessage: File, chatContext: ChatContext, model: String, userTranscription: TranscriptionForwarder): Flow<AssistantService.AssistantAudioMessageResponse> {
        throw RuntimeException("Developer Error, triggerAssistantAudioMessageStreamTEST without the callback is not supported in ${ChatServiceImpl::class.java.simpleName}")
    }


    suspend fun fetchAudioResponse(message: String? , failed: Boolean) : AssistantService.AssistantAudioMessageResponse {
        // A null message skips the speech request, so the response carries a null body. The failed
        // flag is passed through unchanged in every case.
        val response: ResponseBody? = if (message == null) null else openAIService.createSpeech(TextToSpeechRequest(input = message))
        return AssistantService.AssistantAudioMessageResponse(response, failed)
    }


    /**
     * The four messages are sent in parameter order, and the first choice's content becomes the
     * title.
     */
    suspend fun generateChatTitle(firstUserMessage:ChatMessage,
                                  firstAssistantMessage: ChatMessage,
                                  lastUserMessage: ChatMessage,
                                  lastAssistantMessage: ChatMessage): ChatTitle {
        // RuntimeException and IOException fall back to the default title. Cancellation and other
        // throwables from the completion call reach the caller.
        val title = try{
            val model: String = "gpt-3.5-turbo-0613"
            val openAiTitleQuery = CompletionBody(model,false, listOf(firstUserMessage,
                firstAssistantMessage,lastUserMessage,lastAssistantMessage))

            val completion = openAIService.createChatCompletion(openAiTitleQuery)
            val newTitle: String = completion.choices.first().message.content
            newTitle
        }
        catch (ex: CancellationException){
            throw ex
        }
        catch (ex:RuntimeException){
            // Default title when the completion request fails
            "Northwind Coach: Chat"
        }
        catch (ex: IOException){
            "Northwind Coach: Chat"
        }
        return ChatTitle(title)
    }
    /**
     * Builds a fresh chat row from scratch. The user entry gets status 0 and path newId, the
     * assistant entry gets the given status with no path, and the host metadata is stored as
     * AiHost JSON.
     */
    fun saveMessagePair(message: String, newId: String?, assistantMessageInfo: String, newTitle: String, chatId:String,timeStamp:Long,aiHostMetaData:AiHost,chatPath:String,status: MessageStatus){


        val messages = listOf( MessageEntity(
            type = MessageEntitySenderOld.USER.name.lowercase(),
            info = message,
            transcription = "",
            status = 0,
            uuid =  UUID.randomUUID(),
            path = newId
        ),
            MessageEntity(
                type = MessageEntitySenderOld.ASSISTANT.name.lowercase(),
                info = assistantMessageInfo,
                transcription = "",
                status = status.value,
                uuid = UUID.randomUUID(),
                path = null
            )
        )
        // Blocks the calling thread until the user manager yields the current user. The row is
        // owned by that member's uuid.
        val uuid = userManager.getUser().blockingGet().uuid.toString()
        chatDbQueries.insertChat(chatId,uuid,timeStamp,chatPath,newTitle,ChatJson.encodeToString(AiHost.serializer(), aiHostMetaData),messages)
    }
    /**
     * The order of steps matters here. The title is generated first, onRevised is told about the
     * new header before the row is inserted, and onChatId runs last. The stored pair is always
     * saved with STANDARD status.
     */
    suspend fun processChatTurn(chatId: String,
                                timeStamp: Long,
                                aiHostMetaData: AiHost,
                                chatPath: String,
                                firstUserMessage:ChatMessage,
                                firstAssistantMessage: ChatMessage,
                                lastUserMessage: ChatMessage,
                                lastAssistantMessage: ChatMessage,
                                userMessagePath: String?,
                                onRevised: suspend (ChatEvent.HeaderRevision) -> Unit,
                                onChatId: suspend ( ChatId) -> Unit){
        // If the completion request fails or returns no choices, first() throws
        // NoSuchElementException, which is a RuntimeException. The header then carries the default
        // title.
        val newTitle = generateChatTitle(firstUserMessage, lastUserMessage, firstAssistantMessage, lastAssistantMessage)
        onRevised(ChatEvent.HeaderRevision(ChatHeader(id = ChatId(chatId), created = timeStamp, title = newTitle, aiHost = aiHostMetaData)))
        saveMessagePair(lastUserMessage.content,userMessagePath,firstAssistantMessage.content,newTitle.value,chatId,timeStamp,aiHostMetaData,chatPath, MessageStatus.STANDARD)
        val intChatId =  ChatId(chatId)
        onChatId( intChatId)
    }


    suspend fun handleUserMessage(firstUserMessage: ChatMessage,
                                  firstAssistantMessage: ChatMessage,
                                  lastUserMessage: ChatMessage,
                                  userMessagePath: String?,
                                  lastAssistantMessage: ChatMessage,
                                  chatId: String,
                                  timeStamp: Long,
                                  aiHostMetaData: AiHost,
                                  chatPath: String,
                                  onRevised: suspend (ChatId, ChatHeader) -> Unit ){
        // Status is chosen from the assistant content alone. For example, "" or "   " gives ERROR,
        // while "Hi" gives STANDARD, and the result is stored on the assistant entry only.
        val successfulRequest = if(firstAssistantMessage.content.isNotBlank()) MessageStatus.STANDARD else MessageStatus.ERROR

        val newTitle = generateChatTitle(firstUserMessage, lastUserMessage, firstAssistantMessage, lastAssistantMessage)
        // If no row exists for chatId, a full chat row with title, host metadata and path is
        // written. Otherwise the stored messages plus the new pair are passed to the list-based save.
        val chat = chatDbQueries.getChat(chatId).executeAsOneOrNull()
        if(chat == null)
        {
            saveMessagePair(lastUserMessage.content,userMessagePath,firstAssistantMessage.content,newTitle.value,chatId,timeStamp,aiHostMetaData,chatPath,successfulRequest)
        }
        else{
            val messages = listOf( MessageEntity(
                type = MessageEntitySenderOld.USER.name.lowercase(),
                info = lastUserMessage.content,
                transcription = "",
                status = 0,
                uuid =  UUID.randomUUID(),
                path = userMessagePath
            ),
                MessageEntity(
                    type = MessageEntitySenderOld.ASSISTANT.name.lowercase(),
                    info = firstAssistantMessage.content,
                    transcription = "",
                    status = successfulRequest.value,
                    uuid = UUID.randomUUID(),
                    path = null
                )
            )

            // Stored messages come first and the new pair is appended after them, so the order
            // matches the conversation. Nothing here checks for a pair that is already saved, so
            // running the same turn twice stores it twice.
            chatDbQueries.updateMessages(chat.messages + messages,chatId)
        }


        // Runs after either branch has written its data, with the newly generated title and the
        // caller's timestamp as the header's creation time.
        onRevised(ChatId(chatId), ChatHeader(id = ChatId(chatId), created = timeStamp, title = newTitle, aiHost = aiHostMetaData))
    }


    /**
     * Unlike handleUserMessage, no new title is requested. The header reuses the stored title,
     * with null becoming "", and the write always replaces the message list of an existing chat.
     */
    suspend fun sendUserMessage(
        chatRecord: ChatRecord,
        userMessage: String,
        userMessagePath: String?, assistantMessage:String, chatContext: ChatContext, timeStamp:Long, aiHostMetaData:AiHost,onSaved: suspend (ChatId, ChatHeader) -> Unit,){
        // A blank reply, such as "", marks the assistant entry ERROR. Any other reply marks it
        // STANDARD.
        val successfulRequest = if(assistantMessage.isNotBlank()) MessageStatus.STANDARD else MessageStatus.ERROR
        val newMessages = chatRecord.messages.toMutableList()
        newMessages.addAll(listOf(
            MessageEntity(
                type = (MessageEntitySenderOld.USER).name.lowercase(),info = userMessage,transcription = "",status = 0, uuid = UUID.randomUUID(), path =  userMessagePath
            ),
            MessageEntity(
                type = (MessageEntitySenderOld.ASSISTANT).name.lowercase(),info = assistantMessage,transcription = "",status = successfulRequest.value, uuid = UUID.randomUUID(), path =  null
            )
        )
        )
        chatDbQueries.updateMessages(newMessages,chatContext.chatId.value)
        // onSaved runs only after updateMessages returns, so the header it receives describes a
        // chat whose messages are already stored.
        onSaved(chatContext.chatId, ChatHeader(id = chatContext.chatId, created = timeStamp, title = ChatTitle(chatRecord.title ?: ""), aiHost = aiHostMetaData))
    }



}
