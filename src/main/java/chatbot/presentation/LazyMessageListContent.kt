/*
 * Supplies the lazy message list content. Each invocation reads the current ChatState2 once and
 * emits one item per message from that snapshot.
 */
package chatbot.presentation

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.airbnb.lottie.compose.LottieCompositionResult

internal class LazyMessageListContent(
    private val uiState: State<ChatState2>,
    private val composition: LottieCompositionResult
) : Function1<LazyListScope,Unit> {
    override operator fun invoke(scope: LazyListScope) {
        val value = uiState.value
        val messages = value.messages
        // Keys are null, so items are identified by position. The content type comes from
        // ListItemMapper over the same messages, and each item renders through LazyItemContent
        // with the shared Lottie composition.
        scope.items(
            count      = messages.size,
            key        = null,
            contentType= ListItemMapper(
                mapper = ReturnNullFunction(),
                items = messages
            ),
            itemContent = { index ->
                LazyItemContent(
                    items        = messages,
                    lottieResult = composition
                ).invoke(this, index)
            }
        )
    }
}
