/*
 * Collects chat events for one ChatSession: on a Finished or Failed event it reloads that event's
 * chat from the session's repository into session.chat, and it ignores every other event.
 */
package app.chat3

import app.hosts.ChatEvent
import kotlinx.coroutines.flow.FlowCollector

class ChatFlowCollector(private val session: ChatSession): FlowCollector<ChatEvent> {

    override suspend fun emit(value: ChatEvent) {
        handleUpdate(value)
    }

    private suspend fun handleUpdate(it: ChatEvent) {
        if (it is ChatEvent.Finished) {
            session.apply {
                chat = chatRepository.loadResource(it.chatId.value)
            }
        } else if (it is ChatEvent.Failed) {
            session.apply {
                chat = chatRepository.loadResource(it.chatId.value)
            }
        }
    }
}
