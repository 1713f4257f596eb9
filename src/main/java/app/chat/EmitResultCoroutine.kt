/*
 * Publishes one chat segment under its header on the repository's shared event flow.
 */
package app.chat

import app.hosts.ChatEvent
import app.hosts.ChatHeader
import app.hosts.ChatSegment

suspend fun emitResultCoroutine(
    openAiChatRepository: OpenAiChatRepository,
    header: ChatHeader,
    message: ChatSegment
) {
    openAiChatRepository.events.emit(ChatEvent.Element(header, message))
}
