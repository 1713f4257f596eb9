/*
 * Marks the recording state as recording and clears both ignoreAutoScroll and overrideScrollToEnd
 * in a single state copy.
 */
package chatbot.presentation

object SetHistoryFlagReducer : (ChatState2) -> ChatState2 {
    override fun invoke(state: ChatState2): ChatState2 {
        return state.copy(
            audioRecordingState = state.audioRecordingState.copy(isRecording = true),
            ignoreAutoScroll = false,
            overrideScrollToEnd = false,
        )
    }
}
