package chatbot.presentation

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class ScrollToBottomLambda(
    private val listState: LazyListState,
    private val scope: CoroutineScope,
    private val state: State<ChatState2>,
) : () -> Unit {
    override fun invoke() {
        // The last visible item is read before launching, while the layout still matches this
        // call.
        val listItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
        scope.launch {
            val sizePx = listItem?.size ?: 0
            // The offset uses the last visible item's size in px, or 0 if none is shown; an empty
            // list is not scrolled.
            val lastIndex = state.value.messages.lastIndex
            if (lastIndex >= 0) listState.scrollToItem(lastIndex, sizePx)
        }
    }
}
