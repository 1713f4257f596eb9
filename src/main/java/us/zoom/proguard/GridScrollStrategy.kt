/*
 * Places items on an even grid inside the list's padding: the span count splits the inner width
 * into columns, the row count splits the inner height, and the offset moves every row up.
 * getEdgeRect clips a rect to the padded band, and isLastItem checks for the adapter's end.
 */
package us.zoom.proguard

import android.graphics.RectF
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.scroller.ScrollStrategy2

/**
 * Items in rows of the grid's span count, the rows sharing the list's inner height, scrolled
 * down by the offset.
 */
class GridScrollStrategy : ScrollStrategy2 {

    /**
     * Falls back to 1 without a GridLayoutManager, which keeps the divisions in getItemRect on a
     * positive count.
     */
    override fun getSpanCount(recyclerView: RecyclerView): Int =
        (recyclerView.layoutManager as? GridLayoutManager)?.spanCount ?: 1

    override fun getItemRect(offset: Float, position: Int, itemCount: Int, recyclerView: RecyclerView?): RectF {
        recyclerView ?: return RectF()
        val spanCount = getSpanCount(recyclerView)
        // Ceiling division floored at 1: 7 items in 3 spans make 3 rows, and 0 items make 1, so
        // the height is never divided by 0.
        val rows = maxOf(1, (itemCount + spanCount - 1) / spanCount)
        val width = (recyclerView.width - getLeftInset(recyclerView) - getRightInset(recyclerView)).toFloat() / spanCount
        val height = (recyclerView.height - recyclerView.paddingTop - recyclerView.paddingBottom).toFloat() / rows
        // A 900 by 600 list without padding, with 3 spans and 7 items, gives 300 by 200 cells, so
        // position 4 starts at left 300 and top 200 minus the offset.
        val left = getLeftInset(recyclerView) + (position % spanCount) * width
        val top = recyclerView.paddingTop + (position / spanCount) * height - offset
        return RectF(left, top, left + width, top + height)
    }

    override fun getEdgeRect(left: Int, top: Int, right: Int, bottom: Int, recyclerView: RecyclerView?): RectF {
        recyclerView ?: return RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
        return RectF(
            left.toFloat(), maxOf(top, recyclerView.paddingTop).toFloat(),
            right.toFloat(), minOf(bottom, recyclerView.height - recyclerView.paddingBottom).toFloat()
        )
    }

    override fun getLeftInset(recyclerView: RecyclerView): Int = recyclerView.paddingLeft

    override fun getRightInset(recyclerView: RecyclerView): Int = recyclerView.paddingRight

    override fun isLastItem(recyclerView: RecyclerView?): Boolean {
        val manager = recyclerView?.layoutManager as? GridLayoutManager ?: return false
        val count = recyclerView.adapter?.itemCount ?: 0
        // count > 0 keeps an empty adapter from matching NO_POSITION (-1), which the layout
        // manager returns when no item is fully visible.
        return count > 0 && manager.findLastCompletelyVisibleItemPosition() == count - 1
    }
}
