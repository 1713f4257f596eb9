/*
 * Builds a state transform that stores the given string as the recording state's transcription and
 * pushes one new level into the audio level history, keeping the rest of the state unchanged.
 */
package chatbot.presentation

import java.util.Collections

class AudioLevelReducer(
    private val result: String,
    private val level: Short,
) : (ChatState2) -> ChatState2 {
    override fun invoke(state: ChatState2): ChatState2 {
        val audioState = state.audioRecordingState
        val list = audioState.audioData.toMutableList()
        // shift the level history left by one and append the newest level
        Collections.rotate(list, -1)
        // The history must not be empty, because an empty list makes removeAt(-1) throw. For
        // example, [1, 2, 3] with level 9 rotates to [2, 3, 1], drops to [2, 3] and becomes [2, 3,
        // 9], so the length stays the same.
        list.removeAt(list.lastIndex)
        list.add(level)

        return state.copy(
            audioRecordingState =
                audioState.copy(
                    transcription = result,
                    audioData = list,
                ),
        )
    }
}
