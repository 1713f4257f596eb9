package chat.db

import app.chat2.MessageEntity

/** One row of chatEntity, in the column order of ChatDbQueries.getChat. */
data class ChatRecord(
    val id: Long,
    val threadId: String,
    val userId: String,
    val created: Long,
    val model: String,
    val title: String?,
    val host: String,
    val draftMessage: String?,
    val messages: List<MessageEntity>
)
