/*
 * Draws one header over the top of the list, after the rows, showing the section letter of the
 * topmost child row.
 */
package com.belvarex.food.browse.browsecategory.presentation.adapters

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.food.databinding.CategoriesStickyHeaderViewBinding

/**
 * Keeps the section header (the adapter's header text) of the top row drawn over the top of the list.
 */
class CategoriesStickyHeaderDecoration(
    private val adapter: BrowseCategoryRestaurantNameAdapter,
    rootView: View
) : RecyclerView.ItemDecoration() {

    /**
     * Inflated once with no parent and reused on every frame, so it is measured and laid out by
     * hand below.
     */
    private val header = CategoriesStickyHeaderViewBinding.inflate(LayoutInflater.from(rootView.context))

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val top = parent.getChildAt(0) ?: return
        // Nothing is drawn when the position is NO_POSITION or headers are off, because
        // getHeaderText returns null in both cases.
        val text = adapter.getHeaderText(parent.getChildAdapterPosition(top)) ?: return
        header.tvStickyHeader.text = text
        val view = header.root
        view.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(c)
    }
}
