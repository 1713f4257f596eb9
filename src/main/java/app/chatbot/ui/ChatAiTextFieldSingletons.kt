package app.chatbot.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The chat's text field's fixed placeholder. */
object ChatAiTextFieldSingletons {
    val placeholder: @Composable () -> Unit = { Text("Message") }
}
