/*
 * Wraps a store so ChatAudioBar can be passed around and called later as composable content.
 */
package app.chatbot.ui

import androidx.compose.runtime.Composable
import chatbot.presentation.ChatViewModel2

class ChatAudioBarContentLambda(val store: ChatViewModel2) {
  @Composable
  operator fun invoke() {
    ChatAudioBar(store)
  }
}
