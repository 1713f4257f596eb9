package com.belvarex.food.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the cells of a grid of spanCount columns. With includeEdge the outer edges get
 * the full spacing too; without it they get edgeSpacing. The first headerCount() items span the
 * full width and get no offsets; the grid's columns are counted from the item after them.
 */
class GridSpacingItemDecoration @JvmOverloads constructor(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean,
    private val edgeSpacing: Int = 0,
    private val headerCount: () -> Int = { 0 }
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) - headerCount()
        if (position < 0) return
        val column = position % spanCount
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            outRect.left = if (column == 0) edgeSpacing else column * spacing / spanCount
            outRect.right = if (column == spanCount - 1) edgeSpacing else spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = spacing
        }
    }
}
