/*
 * Reducer that switches talkback mode to RECORDING with the info message shown, closes the drawer
 * and clears any error.
 */
package chatbot.presentation

internal object StartRecordingReducer : (ChatState2) -> ChatState2 {
    override fun invoke(state: ChatState2): ChatState2 =
        state.copy(
            audioTalkbackModeState = state.audioTalkbackModeState.copy(
                mode = AudioState.RecordingMode.RECORDING,
                showInfoMessage = true,
            ),
            drawerState = false,
            errorState = null,
        )
}
