/*
 * Accessor that returns a ChatState2's audio talkback mode state, for use as a getter.
 */
package app.chatbot.ui

import chatbot.presentation.AudioState
import chatbot.presentation.ChatState2

object AudioTalkbackModeStateProperty {
  fun get(state: ChatState2): AudioState {
    return state.audioTalkbackModeState
  }
}
