/*
 * Recording screen state; defaults mean idle, not processing, 44 zero samples, no transcription.
 */
package chatbot.presentation

data class AudioRecordingUIModel(
    val isRecording: Boolean = false,
    val time: String = "00:00:00",
    val isProcessing: Boolean = false,
    val audioData: List<Short> = List(44) { 0 },
    val transcription: String? = null
)
