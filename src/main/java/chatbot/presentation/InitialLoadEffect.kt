package chatbot.presentation

suspend fun InitialLoadEffect(
    viewModel: ChatViewModel2
) {
    // Check the live session before loading the chat drawer
    viewModel.dispatch(ChatAction2.CheckLiveSession)
    // Dispatched after the live-session check, as the comment above requires.
    viewModel.dispatch(ChatAction2.LoadChatDrawer)
}
