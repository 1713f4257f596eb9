/*
 * Triggers paging while a RecyclerView is scrolled in one chosen direction. Each scroll step in
 * that direction checks whether the last visible row is within bufferItemCount of the end. If so,
 * it closes a gate and asks the subclass for the next page. The gate reopens 2 seconds later when
 * fetchMoreData returns true; otherwise the caller must call reset(). Dragging the list also hides
 * the keyboard.
 */
package com.belvarex.community.post.presentation

import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.foundation.ui.util.hideKeyboard

abstract class RecyclerInfiniteScrollListener(
    private val bufferItemCount: Int,
    private val direction: Direction = Direction.Down
) : RecyclerView.OnScrollListener() {

    enum class Direction {
        Up,
        Down;
    }

    private val handler = Handler()
    private var currentPage = 0
    /**
     * While true, a fetch may start. It is set false before each fetch so that later scroll events
     * cannot ask for the same page again.
     */
    private var isLoading = true

    abstract fun fetchMoreData(page: Int, totalItemsCount: Int): kotlin.Boolean

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when {
            direction == Direction.Down && dy > 0 || direction == Direction.Up && dy < 0 -> {
                (recyclerView.layoutManager as LinearLayoutManager?)?.let { layoutManager ->
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    // Example: first visible row 10, 5 rows on screen, buffer 5, itemCount 20
                    // gives 10 + 5 + 5 = 20 >= 20, so a fetch starts. A null layout manager skips
                    // the check.
                    if (isLoading &&
                        firstVisibleItemPosition + layoutManager.childCount + bufferItemCount >= layoutManager.itemCount
                    ) {
                        isLoading = false
                        // The page number is increased before the call, so the first fetch asks
                        // for page 1.
                        currentPage++
                        if (fetchMoreData(currentPage, layoutManager.itemCount)) {
                            // The reset is posted on the looper of the thread that built this
                            // listener.
                            handler.postDelayed({ reset() }, 2000L)
                        }
                    }
                }
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            recyclerView.hideKeyboard()
        }
    }

    fun reset() {
        isLoading = true
    }

    /**
     * Only the page counter is cleared; the gate keeps its current state.
     */
    fun resetCurrentPage() {
        currentPage = 0
    }
}
