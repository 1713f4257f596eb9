package us.zoom.uicommon.widget.recyclerview

import android.graphics.Rect
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewTreeObserver
import androidx.annotation.IntDef
import androidx.recyclerview.widget.RecyclerView

/**
 * This class handles the logic of selecting from a touch event.
 */
class ZMRecyclerViewDragSelectHelper(
        private val recyclerView: RecyclerView,

        private val selectionHandler: SelectionHandler
) : RecyclerView.OnItemTouchListener {
    @ActionType
    private var selectionType: Int = 0

    private val touchSlop: Int

    private var selecting: Boolean = false

    private var startPosition: Int = -1

    private var selectableArea: Rect? = null

    private var scrollSpeed: Int = 0

    private var topEdge: Int = -1
    private var bottomEdge: Int = -1

    private var enabled = false

    private var autoScroll = true

    private var scrollingUp: Boolean = false
    private var scrollingDown: Boolean = false

    private var downX: Float = 0.toFloat()
    private var downY: Float = 0.toFloat()

    /**
     * Reposts itself every animation frame while one scroll flag is set; clearing both flags ends
     * the chain after the current frame.
     */
    private val autoScroller = object : Runnable {
        override fun run() {
            if (scrollingUp) {
                this@ZMRecyclerViewDragSelectHelper.recyclerView.smoothScrollBy(0, -scrollSpeed)
                this@ZMRecyclerViewDragSelectHelper.recyclerView.postOnAnimation(this)
            } else if (scrollingDown) {
                this@ZMRecyclerViewDragSelectHelper.recyclerView.smoothScrollBy(0, scrollSpeed)
                this@ZMRecyclerViewDragSelectHelper.recyclerView.postOnAnimation(this)
            }
        }
    }

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // The edge zones are one eighth of the height, recomputed on every layout. For example, a
        // height of 800 gives topEdge 100 and bottomEdge 700.
        topEdge = recyclerView.height / EDGE_SIZE_DIVISOR
        bottomEdge = recyclerView.height - topEdge
    }

    /**
     * This is a callback interface that receives calls from a
     * [ZMRecyclerViewDragSelectHelper].
     *
     *
     * A typical implementation of this should get the
     * [androidx.recyclerview.widget.RecyclerView.Adapter] from the
     * [ZMRecyclerViewDragSelectHelper]'s [RecyclerView] and select all items within a
     * given position range.
     */
    interface SelectionHandler {

        /**
         * Returns the action type for a drag starting at the given position.
         * [MODE_DEFAULT] means no drag selection is started.
         *
         * @param start the position where the drag starts.
         */
        @ActionType
        fun getSelectionType(start: Int): Int

        /**
         * This is called when a range of items is to be selected. It's up to the implementation to
         * select all of the items between [start] and [end].
         *
         * @param start the position where the drag started.
         * @param end the position currently under the touch.
         * @param selectionType the action type of this drag.
         */
        fun selectRange(start: Int, end: Int, @ActionType selectionType: Int)

        /**
         * Called when a drag selection ends.
         */
        fun onCancel() {}

        /**
         * Called when a drag selection is starting.
         */
        fun onStart() {}
    }

    init {
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        touchSlop = ViewConfiguration.get(recyclerView.context).scaledTouchSlop
    }

    private fun resetState() {
        selecting = false
        startPosition = -1
        downX = 0f
        downY = 0f
        selectionType = 0
        // Stops any auto scroll still in progress, so no posted runnable outlives the gesture.
        recyclerView.removeCallbacks(autoScroller)
        scrollingUp = false
        scrollingDown = false
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (!enabled) {
            return false
        }

        when (e.actionMasked) {
            // Selection starts only after a down event landed on an item and the finger moved more
            // than touchSlop on either axis.
            MotionEvent.ACTION_MOVE -> if (startPosition != -1) {
                if (Math.abs(e.x - downX) > touchSlop
                        || Math.abs(e.y - downY) > touchSlop) {

                    selectionType = selectionHandler.getSelectionType(startPosition)

                    // MODE_DEFAULT leaves the gesture to the RecyclerView for normal scrolling.
                    // The type is asked again on each later move past the slop.
                    if (selectionType == MODE_DEFAULT) {
                        return selecting
                    }

                    selecting = true
                    // onStart is called before the first selectRange, which covers just the start
                    // item.
                    selectionHandler.onStart()
                    selectionHandler.selectRange(startPosition, startPosition, selectionType)
                }
            }
            MotionEvent.ACTION_DOWN -> {
                // Without a selectable area the whole RecyclerView counts
                val hit = selectableArea?.run {
                    e.x >= left && e.x <= right && e.y >= top && e.y <= bottom
                } ?: true

                if (hit) {
                    val position = findPositionUnder(e)
                    // A down event on a gap between items leaves startPosition at -1, so this
                    // gesture can never start a selection.
                    if (position != -1) {
                        downX = e.x
                        downY = e.y
                        startPosition = position
                    }
                }
            }
            MotionEvent.ACTION_UP -> resetState()
            MotionEvent.ACTION_CANCEL -> resetState()
            else -> {
            }
        }

        // Returning true claims the gesture, so later events go to onTouchEvent instead.
        return selecting
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        if (!enabled || !selecting) {
            return
        }

        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // When the finger is over no child, such as below the last row, the position comes
                // from the nearest preceding child instead.
                var position = findPositionUnder(e).takeIf { it != -1 }
                        ?: findPositionInChildren(e)
                if (position != -1) {
                    selectionHandler.selectRange(startPosition, position, selectionType)
                }
                // Selection still updates when auto scroll is off; only the edge scrolling is
                // skipped.
                if (!autoScroll) {
                    return
                }

                if (e.y <= topEdge) {
                    scrollingDown = false
                    // The runnable is posted only when the direction changes, so a second chain
                    // never runs alongside the first.
                    if (!scrollingUp) {
                        scrollingUp = true
                        recyclerView.removeCallbacks(autoScroller)
                        recyclerView.post(autoScroller)
                    }
                    // The speed is half the depth into the edge zone. For example, with topEdge
                    // 100 and y 40, the view scrolls by 30 px per frame.
                    scrollSpeed = (topEdge - e.y).toInt() / 2
                } else if (e.y >= bottomEdge) {
                    scrollingUp = false
                    if (!scrollingDown) {
                        scrollingDown = true
                        recyclerView.removeCallbacks(autoScroller)
                        recyclerView.post(autoScroller)
                    }
                    scrollSpeed = (e.y - bottomEdge).toInt() / 2
                } else if (scrollingUp || scrollingDown){
                    recyclerView.removeCallbacks(autoScroller)
                    scrollingUp = false
                    scrollingDown = false
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // The final position is applied before the gesture ends, so the last move is not
                // lost.
                var position = findPositionUnder(e).takeIf { it != -1 } ?: findPositionInChildren(e)
                if (position != -1) {
                    selectionHandler.selectRange(startPosition, position, selectionType)
                }
                // onCancel is called on both UP and CANCEL. It marks the end of every drag
                // selection, not only aborted ones.
                selectionHandler.onCancel()
                resetState()
            }
        }
    }

    private fun findPositionUnder(event: MotionEvent): Int {
        val view = recyclerView.findChildViewUnder(event.x, event.y) ?: return -1
        return recyclerView.getChildAdapterPosition(view)
    }

    private fun findPositionInChildren(event: MotionEvent): Int {
        // Scans from the last child down and returns the first one whose left and top both lie
        // before the touch point.
        for (i in (recyclerView.childCount - 1) downTo 0) {
            val child = recyclerView.getChildAt(i)
            if (child.left < event.x && child.top < event.y) {
                return recyclerView.getChildAdapterPosition(child)
            }
        }
        return -1
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    /**
     * Set the area in which a drag selection may start.
     *
     * @param r the new selectable area, null for default (the full RecyclerView area).
     */
    fun setSelectableArea(r: Rect?) {
        selectableArea = r;
    }

    /**
     * Gets the area in which a drag selection may start.
     *
     * @return the selectable area, or null for the full RecyclerView area.
     */
    fun getSelectableArea(): Rect? = selectableArea

    /**
     * Gets whether or not drag selection is enabled.
     *
     * @return boolean.
     */
    fun isEnabled(): Boolean = enabled

    /**
     * Sets whether or not drag selection is enabled.
     *
     * @param enable boolean.
     */
    fun setEnabled(enable: Boolean) {
        enabled = enable
    }

    /**
     * Gets whether or not this helper should automatically scroll.
     *
     * @return boolean.
     */
    fun isAutoScroll(): Boolean = autoScroll

    /**
     * Sets whether or not this helper should automatically scroll the RecyclerView to make the
     * selectable items reachable.
     *
     * @param autoScroll boolean.
     */
    fun setAutoScroll(autoScroll: Boolean) {
        this.autoScroll = autoScroll
    }

    /**
     * Call this when the RecyclerView is going away in order to avoid a memory leak.
     */
    fun detach() {
        // Removes only the layout listener. Touch handling stays registered wherever this helper
        // was added.
        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Action types returned by [SelectionHandler.getSelectionType].
     */
    @IntDef(MODE_DEFAULT, MODE_ADD, MODE_REMOVE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ActionType

    companion object {
        /**
         * No drag selection.
         */
        const val MODE_DEFAULT = 0

        /**
         * Add to selection.
         */
        const val MODE_ADD = 1

        /**
         * Remove from selection.
         */
        const val MODE_REMOVE = 2

        private const val EDGE_SIZE_DIVISOR = 8
    }
}
