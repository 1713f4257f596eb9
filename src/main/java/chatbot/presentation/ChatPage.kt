package chatbot.presentation

import androidx.compose.runtime.Composable

/**
 * The chat page that `WWChatAIContent` shows: the chat bot's graph (`ChatAiContentSingletons`), which opens on the
 * chat screen; its info icon opens the info screen.
 */
@Composable
fun ChatPage() {
    ChatAiContentSingletons.contentLambda()
}
