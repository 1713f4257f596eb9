/*
 * A composable wrapper that renders HostSelectionScreen with the modifier, dispatcher, host and
 * selection model it was built with.
 */
package app.chatbot

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.hosts.AiHost

class ChatControls(
    val modifier: Modifier,
    val controls: DispatchSelectedModel,
    val host: AiHost,
    val models: HostSelectionUiModel,
) {
    @Composable
    operator fun invoke() {
        HostSelectionScreen(modifier, controls, host, models)
    }
}
