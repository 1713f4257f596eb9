package chatbot.presentation

import androidx.compose.runtime.Composable
import com.airbnb.mvrx.compose.mavericksActivityViewModel

/** The chat bot's home destination: the chat screen, on the given view model or the activity's. */
@Composable
fun ChatBotHomeScreen(vm: ChatViewModel2?, navigateToChatInformation: () -> Unit) {
    ChatAIScreen(viewModel = vm ?: mavericksActivityViewModel(), infoIconCallback = navigateToChatInformation)
}
