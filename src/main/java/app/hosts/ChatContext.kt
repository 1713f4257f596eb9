/*
 * Pairs a chat id with a new-thread flag and rejects a non-empty id marked as new.
 */
package app.hosts

data class ChatContext(
  val chatId: ChatId,
  val isNewThread: Boolean
) {
  init {
    // For example, ChatId("abc") with true throws, while ChatId("") with true or any id with false
    // passes.
    if (chatId.value.isNotEmpty() && isNewThread) {
      throw RuntimeException("Cannot add a ChatId and it be a new thread!")
    }
  }

  /**
   * An empty id with true passes the init check.
   */
  constructor() : this(
    ChatId(""),
    true
  )
}
