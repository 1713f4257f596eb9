/*
 * Lays pages side by side, each one the list's inner width and its padded height, with the offset
 * sliding the row left. getEdgeRect clips a rect sideways to the padded band, and isLastItem
 * checks for the adapter's end.
 */
package us.zoom.proguard

import android.graphics.RectF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.scroller.ScrollStrategy2

/**
 * Pages laid out in one row, each as wide as the list's inner width, scrolled sideways by the
 * offset.
 */
class LinearScrollStrategy : ScrollStrategy2 {

    override fun getSpanCount(recyclerView: RecyclerView): Int = 1

    override fun getItemRect(offset: Float, position: Int, itemCount: Int, recyclerView: RecyclerView?): RectF {
        recyclerView ?: return RectF()
        val width = (recyclerView.width - getLeftInset(recyclerView) - getRightInset(recyclerView)).toFloat()
        // With a 1000 px inner width and no left padding, page 2 at offset 1500 starts at 2000 -
        // 1500 = 500.
        val left = getLeftInset(recyclerView) + position * width - offset
        return RectF(left, recyclerView.paddingTop.toFloat(), left + width,
            (recyclerView.height - recyclerView.paddingBottom).toFloat())
    }

    override fun getEdgeRect(left: Int, top: Int, right: Int, bottom: Int, recyclerView: RecyclerView?): RectF {
        recyclerView ?: return RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
        return RectF(
            maxOf(left, getLeftInset(recyclerView)).toFloat(), top.toFloat(),
            minOf(right, recyclerView.width - getRightInset(recyclerView)).toFloat(), bottom.toFloat()
        )
    }

    override fun getLeftInset(recyclerView: RecyclerView): Int = recyclerView.paddingLeft

    override fun getRightInset(recyclerView: RecyclerView): Int = recyclerView.paddingRight

    override fun isLastItem(recyclerView: RecyclerView?): Boolean {
        // GridLayoutManager extends LinearLayoutManager, so this cast also passes for a grid; the
        // count > 0 check keeps an empty adapter from matching NO_POSITION (-1).
        val manager = recyclerView?.layoutManager as? LinearLayoutManager ?: return false
        val count = recyclerView.adapter?.itemCount ?: 0
        return count > 0 && manager.findLastCompletelyVisibleItemPosition() == count - 1
    }
}
