/*
 * Immutable snapshot of one chat: its header, its messages in list order and an optional unsent
 * draft.
 */
package app.hosts

import chatbot.completion.Role as ChatRole

data class Chat(
  val header: ChatHeader,
  val messages: List<Message>,
  val draftMessage: String?
) {
  /**
   * A message's image path is null when it carries no image.
   */
  data class Message(
    val chatRole: ChatRole,
    val content: String,
    val imageFilePath: String?,
    val messageType: MessageType2
  )
}
