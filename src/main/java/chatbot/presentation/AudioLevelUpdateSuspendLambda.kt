/*
 * Turns one audio buffer into a display level and a formatted duration, then applies both to the
 * view model's state through AudioLevelReducer.
 */
package chatbot.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class AudioLevelUpdateSuspendLambda(
    private val viewModel: ChatViewModel2,
    private val audioData: ShortArray,
    private val timestamp: Long,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (scope.isActive) {
            // The signed samples are averaged, so swings above and below zero can cancel out. For
            // example, [100, -300] averages to -100, which gives level 100. An empty buffer
            // averages to NaN, and toInt turns that into 0.
            val average = audioData.average().toInt()
            var level = kotlin.math.abs(average).toShort()
            // Levels are capped at 180, so an average of -500 gives 180.
            if (level > 180) level = 180
            val result = formatDuration(viewModel, timestamp)
            viewModel.updateState(
                AudioLevelReducer(
                    result,
                    level,
                ),
            )
        }
    }
}
