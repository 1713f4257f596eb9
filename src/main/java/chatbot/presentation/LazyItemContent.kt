/*
 * Renders the chat message at a given index of a lazy list. User messages become UserMessage and
 * assistant messages become AssistantMessage, and both get 16 dp horizontal padding.
 */
package chatbot.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieCompositionResult
import app.chatbot.ui.AssistantMessage
import app.chatbot.ui.UserMessage

internal class LazyItemContent(
    private val items: List<ChatUiModel>,
    private val lottieResult: LottieCompositionResult
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within items or the lookup throws. Any other ChatUiModel subtype
        // renders nothing.
        when (val item = items[index]) {
            is ChatUiModel.UserUIModel -> {
                UserMessage(
                    modifier = Modifier.padding(
                        horizontal = 16.dp
                    ),
                    uiModel = item
                )
            }
            is ChatUiModel.AssistantUIModel -> {
                // Reading lottieResult.value here passes the loaded composition, or null while it
                // is not yet available.
                AssistantMessage(
                    modifier = Modifier.padding(
                        horizontal = 16.dp
                    ),
                    uiModel = item,
                    composition = lottieResult.value
                )
            }
            else -> Unit
        }
    }
}
