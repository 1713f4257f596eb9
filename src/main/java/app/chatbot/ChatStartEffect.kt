/*
 * A coroutine effect that tells the view model to check the session status when it starts.
 */
package app.chatbot

import kotlinx.coroutines.CoroutineScope

class ChatStartEffect(
    val sink: ChatBotViewModel,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope): Unit {
        sink.dispatch(ChatInfoAction.CheckSessionStatusAction)
    }
}
