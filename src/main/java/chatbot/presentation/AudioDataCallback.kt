/*
 * Each raw audio buffer and its timestamp is passed to a level-update coroutine, which runs on the
 * IO dispatcher in the view model's scope.
 */
package chatbot.presentation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudioDataCallback(
    private val viewModel: ChatViewModel2,
) : (ShortArray, Long) -> Unit {
    override fun invoke(rawAudioData: ShortArray, timestamp: Long) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            AudioLevelUpdateSuspendLambda(viewModel, rawAudioData, timestamp).invoke(this)
        }
    }
}
