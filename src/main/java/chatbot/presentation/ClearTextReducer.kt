/*
 * Resets the composer by emptying the text field state, setting the image capture Uri to Uri.EMPTY
 * and turning off ignoreAutoScroll.
 */
package chatbot.presentation

object ClearTextReducer : (ChatState2) -> ChatState2 {
    override fun invoke(state: ChatState2): ChatState2 =
        state.copy(
            textFieldState = TextFieldState2(value = ""),
            imageCaptureUri = android.net.Uri.EMPTY,
            ignoreAutoScroll = false,
        )
}
