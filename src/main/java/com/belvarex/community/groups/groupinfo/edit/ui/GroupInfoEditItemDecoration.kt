/*
 * RecyclerView decoration that spaces and draws dividers, picking the header or item divider per
 * row. The choice comes from the Groupie item behind each child and its GroupEditItemType.
 * getItemOffsets reserves space sized to the divider's intrinsic height: above headers and below
 * other rows. onDraw paints a divider at the top edge of each visible child except the first.
 */
package com.belvarex.community.groups.groupinfo.edit.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupieViewHolder

internal class GroupInfoEditItemDecoration(
    private val headerDivider: Drawable?,
    private val itemDivider: Drawable?
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The first adapter position gets no offset, so the list starts without leading space.
        if (parent.getChildAdapterPosition(view) == 0) {
            return
        }

        val isHeader = isHeader(view, parent)
        if (isHeader) {
            outRect.top = headerDivider?.intrinsicHeight ?: 0
        } else if (!isHeader) {
            outRect.bottom = itemDivider?.intrinsicHeight ?: 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            // A check of greater than 0 skips the first row and any child whose adapter position
            // is NO_POSITION (-1).
            if (parent.getChildAdapterPosition(child) > 0) {
                drawHeaderDivider(c, parent, child)
            }
        }
    }

    /**
     * This returns false when the holder is not a GroupieViewHolder or the item does not implement
     * GroupEditItemType, so such rows are treated as plain items.
     */
    private fun isHeader(view: View, parent: RecyclerView): Boolean {
        val holder = parent.getChildViewHolder(view) as? GroupieViewHolder
        return (holder?.item as? GroupEditItemType)?.isHeader() == true
    }

    private fun drawHeaderDivider(canvas: Canvas, parent: RecyclerView, view: View) {
        if (isHeader(view, parent)) {
            headerDivider?.setBounds(
                /* left = */ view.left,
                /* top = */ view.top,
                /* right = */ view.right,
                /* bottom = */ view.top + headerDivider.intrinsicHeight
            )
            headerDivider?.draw(canvas)
        } else {
            itemDivider?.setBounds(
                /* left = */ view.left,
                /* top = */ view.top,
                /* right = */ view.right,
                /* bottom = */ view.top + itemDivider.intrinsicHeight
            )
            itemDivider?.draw(canvas)
        }
    }
}
