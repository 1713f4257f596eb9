package chatbot.presentation

import androidx.compose.runtime.Composable

/**
 * The chat page that `WWChatAIContent` shows: the chat bot's home screen (as `ChatAIBotNavItem.ChatBotHome`
 * gives it); its info screen is not built, so the info icon opens nothing.
 */
@Composable
fun ChatPage() {
    ChatBotHomeScreen(vm = null, navigateToChatInformation = {})
}
