package chatbot.presentation

/** The spoken (talk-back) mode of the chat: on or off, whether it listens or the host talks, and whether an answer is being made. */
data class AudioState(
    val enabled: Boolean = false,
    val recordingMode: RecordingMode = RecordingMode.RECORDING,
    val isProcessing: Boolean = false,
) {
    enum class RecordingMode { RECORDING, TALKING }
}
