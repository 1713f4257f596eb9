package chatbot.presentation

import java.util.Locale

/**
 * The recording time shown while recording, as the hours, minutes and seconds of [timestamp] (milliseconds
 * since the recording started), in the "00:00:00" form of [AudioRecordingUIModel.time].
 */
@Suppress("UNUSED_PARAMETER")
internal fun formatDuration(viewModel: ChatViewModel2, timestamp: Long): String {
    val seconds = timestamp.coerceAtLeast(0) / 1000
    return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
}
