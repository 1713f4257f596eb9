package app.chat

import app.chat2.MessageEntity
import app.chat2.MessageStatus
import app.hosts.AiHost
import app.hosts.Chat
import app.hosts.ChatHeader
import app.hosts.ChatId
import app.hosts.ChatJson
import app.hosts.ChatRole
import app.hosts.Message2
import app.hosts.MessageType2
import app.role.parseRole

/**
 * Rebuilds one chat from the database for display; earlier failed exchanges are dropped, while a
 * failure at the very end is kept.
 */
class ChatHistoryLoader(private val repository: ChatServiceImpl, private val chatId: String) {
    suspend fun load(): Chat {
        // executeAsOne throws when no row or more than one row matches chatId, so the chat must
        // already exist.
        val (id, created, messages, aiHostJson, draftMessage, _, title) = repository.chatDbQueries.chatById(chatId).executeAsOne()
        val aiHost = ChatJson.json.decodeFromString<AiHost>(aiHostJson)

        // Parse messages and filter out system prompts
        val parsedMessages = messages
            .filter { parseRole(it.role) != ChatRole.SYSTEM }

        // Clean up error messages and their preceding user messages
        val lastMessage = parsedMessages.lastOrNull()
        val messagesToDelete = mutableListOf<MessageEntity>()
        // Each error entry takes the entry before it out along with it; in every branch, an error
        // at index 0 is skipped.
        parsedMessages.forEachIndexed { index, message ->
            if (lastMessage?.messageType == 1) {
                // Keep the error pair at the end of the chat, delete earlier ones
                val isStandardMessage = message.messageType == 1 && index < parsedMessages.lastIndex - 1
                if (isStandardMessage) {
                    // Guarded by the check above, since at index 0 a lookup of index - 1 would be
                    // out of range.
                    messagesToDelete.add(parsedMessages[index - 1]) // Delete preceding user message
                    messagesToDelete.add(message) // Delete error message
                }
            } else if (message.messageType == 1 && index > 0) {
                // Delete error and preceding user message
                messagesToDelete.add(parsedMessages[index - 1]) // Delete preceding user message
                messagesToDelete.add(message) // Delete error message
            }
        }

        // Convert to chat messages, excluding messages marked for deletion
        val chatMessages = parsedMessages
            .toMutableList()
            .apply { removeAll(messagesToDelete) }
            .map { dbMessage ->
                val role = when (parseRole(dbMessage.role)) {
                    // System entries were filtered out above, so the SYSTEM branch is present only
                    // to keep the when exhaustive.
                    ChatRole.USER -> app.chatbot.completion.ChatRole.USER
                    ChatRole.SYSTEM -> app.chatbot.completion.ChatRole.ASSISTANT
                    ChatRole.ASSISTANT -> app.chatbot.completion.ChatRole.ASSISTANT
                }
                // An unknown messageType code falls back to STANDARD rather than failing the load.
                Message2(
                    role = role,
                    content = dbMessage.content,
                    filename = dbMessage.imagePath,
                    type = MessageStatus.entries.firstOrNull { it.code == dbMessage.messageType }
                        ?.let {
                            when (it) {
                                MessageStatus.STANDARD -> MessageType2.STANDARD
                                MessageStatus.ERROR -> MessageType2.ERROR
                            }
                        } ?: MessageType2.STANDARD
                )
            }

        // A null title becomes an empty string in the header.
        val chatHeader = ChatHeader(
            id = ChatId(id),
            dateCreated = created,
            title = title ?: "",
            aiHost = aiHost
        )

        return Chat(
            header = chatHeader,
            messages = chatMessages,
            draftMessage = draftMessage
        )
    }
}
