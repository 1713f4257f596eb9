/*
 * Hands a user message, its optional image path and the assistant's text to sendUserMessage,
 * together with the send timestamp and host metadata. ErrorEmitter is given as onSaved, so when
 * the repository invokes that callback, a Failed event for that chat goes out on the service's
 * events.
 */
package app.chat

import app.hosts.AiHost
import app.hosts.ChatContext
import app.hosts.ChatEvent
import app.hosts.ChatHeader
import app.hosts.ChatId
import chat.db.ChatRecord

class StreamRequestLambda(
    private val service: AiChatService,
    private val chatRecord: ChatRecord,
    private val query: String,
    private val imagePath: String?,
    private val response: String,
    private val chatSettings: ChatContext,
    private val timestamp: Long,
    private val aiHost: AiHost,
) {
    suspend operator fun invoke() = service.sharedChatRepository.sendUserMessage(
        chatRecord = chatRecord,
        userMessage = query,
        userMessagePath = imagePath,
        assistantMessage = response,
        chatContext = chatSettings,
        timeStamp = timestamp,
        aiHostMetaData = aiHost,
        onSaved = ErrorEmitter(service)
    )

    /**
     * The chat id and header the repository passes in go out unchanged inside ChatEvent.Failed,
     * the same event AiChatService.emitError builds.
     */
    private class ErrorEmitter(
        private val service: AiChatService
    ) : suspend (ChatId, ChatHeader) -> Unit {
        override suspend operator fun invoke(chatId: ChatId, settings: ChatHeader) {
            service.events.emit(ChatEvent.Failed(chatId, settings))
        }
    }
}
