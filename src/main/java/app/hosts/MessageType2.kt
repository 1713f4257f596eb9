package app.hosts

/** How a chat message shows: a normal message, or one whose answer failed. */
enum class MessageType2 {
    STANDARD,
    ERROR
}
