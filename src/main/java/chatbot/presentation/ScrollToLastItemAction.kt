/*
 * Scrolls the chat list to its last message.
 */
package chatbot.presentation

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

internal class ScrollToLastItemAction(
    private val listState: LazyListState,
    private val itemsState: State<ChatState2>,
) {
    suspend fun scrollToLastItem() {
        // The last visible item's size is used as the offset. With 300px, the list ends 300px past
        // the last item's top, and it is 0 if nothing is visible.
        val itemSize = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.size
        val lastItemIndex = itemsState.value.messages.lastIndex
        // An empty list gives a lastIndex of -1.
        if (lastItemIndex < 0) return
        listState.scrollToItem(lastItemIndex, itemSize ?: 0)
    }
}
