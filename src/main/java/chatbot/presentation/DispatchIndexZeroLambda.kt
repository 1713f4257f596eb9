package chatbot.presentation

/** The remove button of the attached image's preview: the chat is left with no image selected. */
class DispatchIndexZeroLambda(private val store: ChatViewModel2) : () -> Unit {
    override fun invoke() {
        store.dispatch(ChatAction2.OnImageSelected(null))
    }
}
