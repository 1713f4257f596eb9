package com.belvarex.rewards.common.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the cells of the rewards grid of [span] columns: [spacing] between the columns and below each row; an item
 * that fills the whole row (a tier header or action) gets only the space below it.
 */
class BrowseRewardsGridDividerItemDecoration(private val span: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? GridLayoutManager.LayoutParams
        outRect.bottom = spacing
        if (params == null || params.spanSize >= span) return
        val column = params.spanIndex
        outRect.left = column * spacing / span
        outRect.right = spacing - (column + 1) * spacing / span
    }
}
