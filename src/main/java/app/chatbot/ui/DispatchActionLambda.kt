/*
 * A no-argument callback that, on each call, dispatches LeaveAudioTalkBackMode to the store it
 * holds.
 */
package app.chatbot.ui

import chatbot.presentation.ChatAction2
import chatbot.presentation.ChatViewModel2

class DispatchActionLambda(val store: ChatViewModel2) : () -> Unit {
  override fun invoke() {
    this.store.dispatch(ChatAction2.LeaveAudioTalkBackMode)
  }
}
