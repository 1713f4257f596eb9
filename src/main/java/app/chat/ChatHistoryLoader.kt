package app.chat

import app.chat2.MessageEntity
import app.chat2.MessageStatus
import app.hosts.AiHost
import app.hosts.Chat
import app.hosts.ChatHeader
import app.hosts.ChatId
import app.hosts.ChatJson
import app.hosts.ChatTitle
import app.hosts.MessageType2
import chatbot.completion.Role as ChatRole

/**
 * Rebuilds one chat from the database for display; earlier failed exchanges are dropped, while a
 * failure at the very end is kept.
 */
class ChatHistoryLoader(private val repository: ChatServiceImpl, private val chatId: String) {
    suspend fun load(): Chat {
        // executeAsOne throws when no row or more than one row matches chatId, so the chat must
        // already exist.
        val record = repository.chatDbQueries.getChat(chatId).executeAsOne()
        val aiHost = ChatJson.decodeFromString<AiHost>(record.host)

        // Parse messages and filter out system prompts
        val parsedMessages = record.messages
            .filter { parseRole(it.type) != ChatRole.SYSTEM }

        // Clean up error messages and their preceding user messages
        val lastMessage = parsedMessages.lastOrNull()
        val messagesToDelete = mutableListOf<MessageEntity>()
        // Each error entry takes the entry before it out along with it; in every branch, an error
        // at index 0 is skipped.
        parsedMessages.forEachIndexed { index, message ->
            if (lastMessage?.status == MessageStatus.ERROR.value) {
                // Keep the error pair at the end of the chat, delete earlier ones
                val isStandardMessage = message.status == MessageStatus.ERROR.value && index > 0 && index < parsedMessages.lastIndex - 1
                if (isStandardMessage) {
                    // Guarded by the check above, since at index 0 a lookup of index - 1 would be
                    // out of range.
                    messagesToDelete.add(parsedMessages[index - 1]) // Delete preceding user message
                    messagesToDelete.add(message) // Delete error message
                }
            } else if (message.status == MessageStatus.ERROR.value && index > 0) {
                // Delete error and preceding user message
                messagesToDelete.add(parsedMessages[index - 1]) // Delete preceding user message
                messagesToDelete.add(message) // Delete error message
            }
        }

        // Convert to chat messages, excluding messages marked for deletion
        val chatMessages: List<Chat.Message> = parsedMessages
            .toMutableList()
            .apply { removeAll(messagesToDelete) }
            .map { dbMessage ->
                val role = when (parseRole(dbMessage.type)) {
                    // System entries were filtered out above, so the SYSTEM branch is present only
                    // to keep the when exhaustive.
                    ChatRole.USER -> ChatRole.USER
                    ChatRole.SYSTEM -> ChatRole.ASSISTANT
                    ChatRole.ASSISTANT -> ChatRole.ASSISTANT
                }
                // An unknown messageType code falls back to STANDARD rather than failing the load.
                Chat.Message(
                    chatRole = role,
                    content = dbMessage.info,
                    imageFilePath = dbMessage.path,
                    messageType = MessageStatus.entries.firstOrNull { it.value == dbMessage.status }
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
            id = ChatId(record.threadId),
            created = record.created,
            title = ChatTitle(record.title ?: ""),
            aiHost = aiHost
        )

        return Chat(
            header = chatHeader,
            messages = chatMessages,
            draftMessage = record.draftMessage
        )
    }

    /** A stored message's type as its sender's role ("user", "assistant", "system"). */
    private fun parseRole(type: String): ChatRole = ChatRole.valueOf(type.uppercase())
}
