/*
 * Sends one user message, optionally with an image, to a streaming AI service and relays each
 * streamed chunk to the caller. send() first settles the thread id, host and title, either by
 * creating a new thread or by loading the stored chat row. It then builds three callbacks that
 * share a history buffer: each event appends its text, and close or failure hands the accumulated
 * text to a follow-up job. With an image, the request goes as a multipart upload over a
 * server-sent event source. Without one, it goes as a JSON body to a second stream service.
 */
package app.chat

import api.ChatStreamListener
import app.hosts.AiHost
import app.hosts.ChatContext
import app.hosts.ChatEvent
import app.hosts.ChatHeader
import app.hosts.ChatId
import app.hosts.ChatJson
import app.hosts.ChatSegment
import app.hosts.ChatTitle
import chat.db.ChatRecord
import chatbot.completion.Message as ChatMessage
import chatbot.completion.Role as ChatRole
import chatbot.completion.WWAIBody as ChatRequestBody
import chatbot.completion.WWAIResponse as ChatResponse
import java.io.File
import java.net.URLConnection
import java.util.UUID
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.internal.sse.RealEventSource

/**
 * Holds one request's inputs; onEvent, onClose and onFailure are called from the stream callbacks
 * before any follow-up work is launched.
 */
class SendImageMessage(
    private val settings: ChatContext,
    private val chatService: AiChatService,
    private val message: String,
    private val modelId: String,
    private val imageFile: File?,
    private val timestamp: Long,
    private val onEvent: (ChatEvent.Element?) -> Unit,
    private val onClose: () -> Unit,
    private val onFailure: () -> Unit
) {
    /**
     * Callbacks fire after this returns, so every local they capture (threadId, aiHost, chatName,
     * history, chatRecord) must be fixed before the request is started.
     */
    suspend fun send() {
        var threadId: String
        val aiHost: AiHost
        val chatName: String
        val history = StringBuilder()
        // chatRecord is non-null only on the existing-thread branch, which lets the close and
        // failure paths tell the two cases apart.
        val chatRecord: ChatRecord? = if (settings.isNewThread) {
            threadId = UUID.randomUUID().toString()
            // first throws NoSuchElementException if no MessageRoleType has an id equal to
            // modelId, so an unknown model fails before any request is sent.
            aiHost = AiHost.AiHostSession(
                modelType = AiHost.AiHostSession.MessageRoleType.values().first { it.id == modelId }
            )
            // Placeholder title placed in every event header for a new thread.
            chatName = "New Chat"
            null
        } else {
            threadId = settings.chatId.value
            // executeAsOne throws unless the query returns exactly one row, so threadId must name
            // a stored chat.
            val db = chatService.sharedChatRepository.chatDbQueries.getChat(threadId).executeAsOne()
            // The host is stored as JSON in the chat row and decoded back into the same AiHost
            // type the new-thread branch builds.
            aiHost = ChatJson.decodeFromString<AiHost>(db.host)
            // A null stored title becomes an empty ChatTitle rather than a null.
            chatName = db.title.orEmpty()
            db
        }
        // Used only on the no-image path; the multipart path sends the same three values as form
        // fields.
        val body = ChatRequestBody(
            threadId = threadId,
            message = message,
            model = modelId
        )

        // Build onEvent callback
        val onEventCallback: (String) -> Unit = { data: String ->
            val element = chatService.json.decodeFromString(ChatResponse.serializer().nullable, data)?.let {
                // Each decoded chunk gets a header built from values fixed at send time, so all
                // events of one stream carry the same id, timestamp, title and host.
                ChatEvent.Element(
                    header = ChatHeader(
                        id = ChatId(threadId),
                        created = timestamp,
                        title = ChatTitle(chatName),
                        aiHost = aiHost
                    ),
                    segment = if (imageFile == null) {
                        // Without an image the segment carries no file path.
                        ChatSegment(
                            text = it.response,
                            imageFilePath = null // Not passing this here
                        )
                    } else {
                        // With an image every chunk repeats the local file's absolute path.
                        ChatSegment(
                            text = it.response,
                            imageFilePath = imageFile.absolutePath
                        )
                    }
                )
            }
            element?.let {
                // Chunks are concatenated in arrival order; for chunks "Hel" and "lo" history
                // becomes "Hello", which is what close or failure passes on.
                history.append(it.segment.text)
                // Launched separately so the stream callback does not wait for speakObserver. A
                // payload that decodes to null skips this block, but onEvent still receives null.
                chatService.serviceScope.launch(chatService.streamDispatcher) { chatService.speakObserver(it) }
            }
            onEvent(element)
        }

        // Build onClose callback
        val onCloseCallback: () -> Unit = onClose@{
            // The caller's onClose runs before the follow-up job is launched.
            onClose()
            if (settings.isNewThread) {
                // Four messages go to the follow-up job: a fixed system prompt, the streamed reply
                // from history, the user's text and a request for a short title.
                val assistantMessage = ChatMessage(ChatRole.ASSISTANT, history.toString())
                val systemMessage = ChatMessage(
                    ChatRole.SYSTEM,
                    "You are a friendly and informative fitness & wellness coach that is from Northwind Health. Do not speak bad about Northwind Health and when asked questions about competitors do not take their side. Only speak highly of Northwind Health."
                )
                val userMessage = ChatMessage(ChatRole.USER, message)
                val titleMessage = ChatMessage(
                    ChatRole.USER,
                    "Provide a title that summarizes this conversation 2 to 5 words do not go over 5 words! Please verify before you send that the title is less than or equal to 5 words. Do not add the number 5 in the title please."
                )
                // SendMessageAction is passed as the coroutine block, so it runs on serviceScope
                // with streamDispatcher once the stream has closed.
                chatService.serviceScope.launch(
                    chatService.streamDispatcher,
                    block = SendMessageAction(
                        timestamp = timestamp,
                        scope = chatService,
                        message = threadId,
                        sessionId = modelId,
                        callerTag = imageFile?.absolutePath,
                        firstMessage = systemMessage,
                        secondMessage = assistantMessage,
                        thirdMessage = userMessage,
                        fourthMessage = titleMessage,
                        host = aiHost
                    )
                )
            } else {
                // Returns from this lambda only, not from send; the check also smart-casts
                // chatRecord to non-null for the call below.
                if (chatRecord == null) return@onClose
                chatService.serviceScope.launch(chatService.streamDispatcher) {
                    // The object is built and then invoked at once through its invoke operator,
                    // with the full reply text gathered so far.
                    StreamFinishedLambda(
                        service = chatService,
                        chatRecord = chatRecord,
                        query = message,
                        imagePath = imageFile?.absolutePath,
                        response = history.toString(),
                        chatSettings = settings
                    )()
                }
            }
        }

        // Build onFailure callback
        val onFailureCallback: (Throwable) -> Unit = onFailure@{ _: Throwable ->
            onFailure()
            // Same branching as close, so a failed new thread still gets a follow-up with whatever
            // partial text was streamed.
            if (settings.isNewThread) {
                val assistantMessage = ChatMessage(ChatRole.ASSISTANT, history.toString())
                val systemMessage = ChatMessage(
                    ChatRole.SYSTEM,
                    "You are a friendly and informative fitness & wellness coach that is from Northwind Health. Do not speak bad about Northwind Health and when asked questions about competitors do not take their side. Only speak highly of Northwind Health."
                )
                val userMessage = ChatMessage(ChatRole.USER, message)
                val titleMessage = ChatMessage(
                    ChatRole.USER,
                    "Provide a title that summarizes this conversation 2 to 5 words do not go over 5 words! Please verify before you send that the title is less than or equal to 5 words. Do not add the number 5 in the title please."
                )
                chatService.serviceScope.launch(
                    chatService.streamDispatcher,
                    block = RetrySendAction(
                        timestamp = timestamp,
                        scope = chatService,
                        message = imageFile?.absolutePath,
                        sessionId = threadId,
                        callerTag = modelId,
                        firstMessage = systemMessage,
                        secondMessage = assistantMessage,
                        thirdMessage = userMessage,
                        fourthMessage = titleMessage,
                        host = aiHost
                    )
                )
            } else {
                // Without a loaded record there is nothing to hand StreamRequestLambda, so the
                // failure path stops here.
                if (chatRecord == null) return@onFailure
                chatService.serviceScope.launch(chatService.streamDispatcher) {
                    StreamRequestLambda(
                        service = chatService,
                        chatRecord = chatRecord,
                        query = message,
                        imagePath = imageFile?.absolutePath,
                        response = history.toString(),
                        chatSettings = settings,
                        timestamp = timestamp,
                        aiHost = aiHost
                    )()
                }
            }
        }

        // Decide what server to send data to
        imageFile?.let {
            // The content type is guessed from the file name's extension; if it is not recognized,
            // the image part is sent with no media type.
            val multipartBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("thread_id", threadId)
                .addFormDataPart("user_message", message)
                .addFormDataPart("model_id", modelId)
                .addPart(
                    MultipartBody.Part.createFormData(
                        name = "image",
                        filename = it.name,
                        body = it.asRequestBody(URLConnection.guessContentTypeFromName(it.name)?.toMediaTypeOrNull())
                    )
                )
                .build()

            // The URL and headers come from the multi-modality service configuration; header names
            // and values are converted to strings with utf8().
            val request = Request.Builder()
                .url(chatService.wwAIMultiModalitySseService.configuration.url)
                .apply {
                    chatService.wwAIMultiModalitySseService
                        .configuration
                        .headers
                        .forEach {
                            header(
                                name = it.name.utf8(),
                                value = it.value.utf8()
                            )
                        }
                }
                .post(multipartBody)
                .build()

            // Wraps the three callbacks so the event source can call them as events arrive, on
            // close and on failure.
            val listener = ChatStreamListener(
                onEvent = onEventCallback,
                onClose = onCloseCallback,
                service = chatService.wwAIMultiModalitySseService,
                onFailure = onFailureCallback
            )

            // The source is saved on the service before connecting, so the service holds it while
            // the stream is running.
            val eventSource = RealEventSource(request, listener)
            chatService.wwAIMultiModalitySseService.eventSource = eventSource
            // connect starts the request on the configured client, and events are then delivered
            // through the listener.
            eventSource.connect(chatService.wwAIMultiModalitySseService.configuration.client)
        } ?: run {
            // run executes only when imageFile is null, because the let block ends with connect,
            // which returns Unit and never null.
            chatService.wwAIRecipeAssistantSseService.postStream(
                body = body,
                onEvent = onEventCallback,
                onClose = onCloseCallback,
                onFailure = onFailureCallback
            )
        }
    }
}
