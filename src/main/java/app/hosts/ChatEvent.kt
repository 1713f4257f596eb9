/*
 * Sealed set of chat updates: a content segment, a failure, a finish, or a revised header.
 */
package app.hosts

sealed class ChatEvent {
  data class Element(
    val header: ChatHeader,
    val segment: ChatSegment
  ) : ChatEvent()

  data class Failed(val chatId: ChatId, val header: ChatHeader) : ChatEvent()
  data class Finished(val chatId: ChatId) : ChatEvent()

  data class HeaderRevision(val header: ChatHeader) : ChatEvent()
}
