package chatbot.presentation

// Moves the transcribed text into the input and resets the recorder to 44 silent samples.
internal object ClearAudioDataReducer : (ChatState2) -> ChatState2 {
    /**
     * The transcription moves into the input before being set to null, so it is not lost.
     */
    override fun invoke(state: ChatState2): ChatState2 =
        state.copy(
            textFieldState = TextFieldState2(state.audioRecordingState.transcription.orEmpty()),
            audioRecordingState = state.audioRecordingState.copy(
                time = "00:00:00",
                isRecording = false,
                audioData = List(44) { 0.toShort() },
                transcription = null,
            )
        )
}
