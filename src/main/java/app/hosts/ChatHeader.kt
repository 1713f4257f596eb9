/*
 * Chat metadata: id, created Long, title and the AI host.
 */
package app.hosts

data class ChatHeader(
  val id: ChatId,
  val created: Long,
  val title: ChatTitle,
  val aiHost: AiHost
)
