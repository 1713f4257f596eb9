/*
 * Draws a divider strip above every list row except the first. Section-header rows get the header
 * divider and post rows get the item divider. getItemOffsets reserves a top gap equal to the
 * chosen drawable's intrinsic height, and onDraw paints that drawable into the same gap, so both
 * must choose the drawable the same way through isHeader.
 */
package com.belvarex.community.feed.group.scheduledposts.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupieViewHolder

class ScheduledPostItemDecoration(
    private val headerDivider: Drawable?,
    private val itemDivider: Drawable?
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Adapter position 0 gets no gap, so the list starts flush with its top; a null drawable
        // below gives a zero offset rather than a gap.
        if (parent.getChildAdapterPosition(view) == 0){
            return
        }

        when {
            isHeader(view, parent) -> {
                outRect.top = this.headerDivider?.intrinsicHeight ?: 0
            }
            !isHeader(view, parent) -> {
                outRect.top = this.itemDivider?.intrinsicHeight ?: 0
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Dividers are painted before the rows, so they sit beneath them. Only children with a
        // positive adapter position are painted, which mirrors the skipped first row; NO_POSITION
        // (-1), reported for a removed view, is skipped as well.
        for (i in 0 until parent.childCount) {
            parent.getChildAt(i)?.also { childView ->
                if (parent.getChildAdapterPosition(childView) > 0) {
                    drawHeaderDivider(canvas, parent, childView)
                }
            }
        }
    }

    /**
     * A view holder that is not a GroupieViewHolder, or whose item does not implement
     * ScheduledPostsItemType, counts as a non-header and gets the item divider.
     */
    private fun isHeader(view: View, parent: RecyclerView): Boolean = ((parent.getChildViewHolder(view) as? GroupieViewHolder)?.item as? ScheduledPostsItemType)?.isHeader() == true

    private fun drawHeaderDivider(canvas: Canvas, parent: RecyclerView, view: View) {
        when {
            isHeader(view, parent) -> {
                // Bounds span the child's width and the strip reserved at its top, so the divider
                // sits in the gap above the child rather than overlapping its top edge.
                headerDivider?.setBounds(
                    view.left,
                    view.top - (headerDivider?.intrinsicHeight ?: 0),
                    view.right,
                    view.top
                )
                headerDivider?.draw(canvas)
            }
            else -> {
                itemDivider?.setBounds(
                    view.left,
                    view.top - (itemDivider?.intrinsicHeight ?: 0),
                    view.right,
                    view.top
                )
                itemDivider?.draw(canvas)
            }
        }
    }

}
