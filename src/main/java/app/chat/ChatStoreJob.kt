/*
 * Wraps a header and segment in a ChatEvent.Element and emits it on the view model's events; run
 * completes when emit returns.
 */
package app.chat

import app.hosts.ChatEvent
import app.hosts.ChatHeader
import app.hosts.ChatSegment

class ChatStoreJob(
    private val viewModel: OpenAiChatRepository,
    private val event: ChatHeader,
    private val state: ChatSegment
) {

    suspend fun run() =
        viewModel.events.emit(
            value = ChatEvent.Element(
                event,
                state
            )
        )
}
