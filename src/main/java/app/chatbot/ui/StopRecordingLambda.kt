/*
 * A stop callback that reads the audio state's current value at call time and dispatches
 * StopAudioTalkBackRecording only while the recording mode is RECORDING; in any other mode it does
 * nothing.
 */
package app.chatbot.ui

import androidx.compose.runtime.State
import chatbot.presentation.AudioState
import chatbot.presentation.ChatAction2
import chatbot.presentation.ChatViewModel2

class StopRecordingLambda(val state: State<AudioState>, val store: ChatViewModel2) : () -> Unit {
  override fun invoke() {
    if ((this.state.value.recordingMode) == AudioState.RecordingMode.RECORDING) {
      store.dispatch(ChatAction2.StopAudioTalkBackRecording)
    }
  }
}
