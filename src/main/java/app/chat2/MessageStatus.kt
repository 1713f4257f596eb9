package app.chat2

/** A stored message's status: an answer, or a request that got none. */
enum class MessageStatus(val value: Int) {
    STANDARD(0),
    ERROR(1)
}
