/*
 * Suspending action that scrolls the lazy list by a fixed pixel distance within one scroll
 * session.
 */
package chatbot.presentation

import androidx.compose.foundation.lazy.LazyListState

internal class ScrollByOffsetAction(
    private val listState: LazyListState,
    private val distance: Float,
) {
    suspend fun scrollByOffset() {
        listState.scroll { scrollBy(distance) }
    }
}
