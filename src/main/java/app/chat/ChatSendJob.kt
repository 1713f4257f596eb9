/*
 * Sends one user message to a streaming chat-completion endpoint and passes each streamed piece to
 * the repository as it arrives. A new thread gets a random id, the host variant for the requested
 * model, and a request holding only a system prompt and the user text. An existing thread is
 * loaded from the database, its stored messages are turned back into role-tagged messages, and the
 * new text is added at the end. In both branches the stream callback appends content to a
 * StringBuilder, and the completion callbacks launch a follow-up job that reads the full text from
 * it.
 */
package app.chat

import app.hosts.AiHost
import app.hosts.ChatContext
import app.hosts.ChatHeader
import app.hosts.ChatId
import app.hosts.ChatJson
import app.hosts.ChatSegment
import app.hosts.ChatTitle
import chatbot.completion.Completion
import chatbot.completion.CompletionBody as ChatCompletionRequest
import chatbot.completion.Message as ChatMessage
import chatbot.completion.Role as ChatRole
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable
import java.util.UUID

/**
 * `timestamp` is used as the `created` time of every emitted header and is passed on to the
 * follow-up jobs.
 */
internal class ChatSendJob(
    private val config: ChatContext,
    private val message: String,
    private val model: String,
    private val session: OpenAiChatRepository,
    private val timestamp: Long
) {
    fun run() {
        // Only the else branch reads `config.chatId`; a new thread never looks at the database.
        if (config.isNewThread) {
            // This random id names the new thread in every emitted header and in the follow-up
            // job, so all chunks of one answer share it.
            val chatId = UUID.randomUUID().toString()
            // Throws when no known model matches the requested one
            val selectedVariant = AiHost.AiHostVariant(
                modelType = AiHost.AiHostVariant.ModelType.values().first { it.modelLink == model },
            )
            val system = ChatMessage(
                ChatRole.SYSTEM,
                "You are a friendly and informative fitness & wellness coach that " +
                    "is from Fit Horizon. Do not speak bad about Fit Horizon " +
                    "and when asked questions about competitors do not take their side. " +
                    "Only speak highly of Fit Horizon."
            )
            val user = ChatMessage(
                ChatRole.USER,
                message
            )
            // With `stream = true` the service calls `inspectDataString` once for each server-sent
            // data string, then calls `onSuccess` or `onFailure`.
            val request = ChatCompletionRequest(
                model = model,
                stream = true,
                messages = listOf(system, user)
            )

            // This builder is filled chunk by chunk in arrival order and read only in the
            // completion callbacks, where it holds the whole answer streamed so far.
            val builder = StringBuilder()
            session.openAISseService.postStream(
                json = request,
                inspectDataString = { dataString ->
                    val chunk = session.json.decodeFromString(
                        Completion.Chunk.serializer().nullable,
                        dataString
                    )

                    chunk?.let {
                        // `first()` throws on a chunk with an empty `choices` list; only the first
                        // choice is ever used.
                        val firstChoice = chunk.choices.first()

                        // A delta with null content, such as one that carries only a role, adds
                        // nothing here but still emits a segment with empty text below.
                        firstChoice.delta.content?.let(builder::append)

                        val header = ChatHeader(
                            id = ChatId(chatId),
                            created = timestamp,
                            title = ChatTitle("New Chat"),
                            aiHost = selectedVariant,
                        )

                        val body = ChatSegment(
                            text = firstChoice.delta.content ?: "",
                            imageFilePath = null
                        )

                        // Each emit runs in its own coroutine on `streamDispatcher`, and the
                        // stream callback does not wait for it to finish.
                        session.scope.launch(session.streamDispatcher) {
                            emitResultCoroutine(session, header, body)
                        }
                    }
                },
                onSuccess = {
                    val requestTitle = ChatMessage(
                        ChatRole.USER,
                        "Provide a title that summarizes this conversation 2 to 5 words " +
                            "do not go over 5 words! Please verify before you send that " +
                            "the title is less than or equal to 5 words. Do not add the " +
                            "number 5 in the title please."
                    )

                    val responseTitle = ChatMessage(
                        ChatRole.ASSISTANT,
                        builder.toString()
                    )


                    session.scope.launch(session.streamDispatcher) {
                        // The title job gets the system prompt, the user message, the streamed
                        // answer and a fixed title request, all under the same thread id and host
                        // variant.
                        TitleGenerationJob(
                            timestamp = timestamp,
                            session = session,
                            chatId = chatId,
                            modelName = model,
                            systemMessage = system,
                            titleResponse = responseTitle,
                            userMessage = user,
                            titleRequest = requestTitle,
                            hostVariant = selectedVariant
                        ).run()
                    }
                },
                onFailure = {
                    val requestTitle = ChatMessage(
                        ChatRole.USER,
                        "Provide a title that summarizes this conversation 2 to 5 words " +
                            "do not go over 5 words! Please verify before you send that " +
                            "the title is less than or equal to 5 words. Do not add the " +
                            "number 5 in the title please."
                    )

                    val responseTitle = ChatMessage(ChatRole.ASSISTANT, builder.toString())

                    session.scope.launch(session.streamDispatcher) {
                        // On failure the same values are built as in `onSuccess` and handed to
                        // `ChatRetryJob` under that class's own parameter names.
                        ChatRetryJob(
                            timeoutMillis = timestamp,
                            viewModel = session,
                            messageId = chatId,
                            text = model,
                            context = system,
                            request = responseTitle,
                            options = user,
                            metadata = requestTitle,
                            callback = selectedVariant
                        ).run()
                    }
                }
            )
        } else {
            // `executeAsOne` throws unless exactly one row matches the thread id.
            val chat = session.chatDBQueries.getChat(config.chatId.value).executeAsOne()

            // The host is stored as JSON text on the chat row and decoded here, so each header of
            // this thread carries the saved host.
            val host = ChatJson.decodeFromString(
                AiHost.serializer(),
                chat.host
            )

            val stringBuilder = StringBuilder()
            val request = ChatCompletionRequest(
                model = chat.model,
                stream = true,
                messages = chat.messages.map {
                    // Stored types are matched by uppercasing, so "user" becomes `USER`; a type
                    // with no matching role makes `valueOf` throw.
                    ChatMessage(
                        role = ChatRole.valueOf(it.type.uppercase()),
                        content = it.info
                    )
                }.toMutableList().apply {
                    // The new user message is appended after the stored history, so the request
                    // keeps conversation order with the newest turn last.
                    ChatMessage(ChatRole.USER, message).let(::add)
                },
            )

            session.openAISseService.postStream(
                json = request,
                inspectDataString = { dataString ->
                    val chunk = session.json.decodeFromString(
                        Completion.Chunk.serializer().nullable,
                        dataString
                    )

                    chunk?.let {
                        val firstChoice = chunk.choices.first()

                        firstChoice.delta.content?.let(stringBuilder::append)

                        // A thread without a stored title is shown as "New Chat", the same title a
                        // new thread starts with.
                        val header = ChatHeader(
                            id = ChatId(chat.threadId),
                            created = timestamp,
                            title = ChatTitle(chat.title ?: "New Chat"),
                            aiHost = host,
                        )

                        val body = ChatSegment(
                            text = firstChoice.delta.content ?: "",
                            imageFilePath = null
                        )

                        session.scope.launch(session.streamDispatcher) {
                            emitResultCoroutine(session, header, body)
                        }
                    }
                },
                onSuccess = {
                    session.scope.launch(session.streamDispatcher) {
                        // After a full stream, the loaded chat row, the sent message, the builder
                        // with the whole answer and the config are passed on.
                        ChatFailureJob(session, chat, message, stringBuilder, config).run()
                    }
                },
                onFailure = {
                    session.scope.launch(session.streamDispatcher) {
                        // On failure the job also gets the timestamp and the decoded host, along
                        // with whatever text the builder holds.
                        ChatReloadJob(session, chat, message, stringBuilder, config, timestamp, host).run()
                    }
                }
            )
        }
    }
}
