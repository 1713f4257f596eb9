/*
 * Click handler that sends StopAudioTranscription to the view model.
 */
package chatbot.presentation

class DispatchOnClick(
    private val viewModel: ChatViewModel2
) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(ChatAction2.StopAudioTranscription)
    }
}
