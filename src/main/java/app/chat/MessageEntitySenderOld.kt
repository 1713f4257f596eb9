package app.chat

/** Who sent a stored message; its lowercase name is the message's type. */
enum class MessageEntitySenderOld {
    USER,
    ASSISTANT
}
