package com.belvarex.foundation.cards

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.foundation.R

/**
 * Spaces the items of a horizontal card carousel: [R.dimen.card_carousel_margin] before the first
 * item and after every item, so the outer edges and the gaps between cards are the same width.
 */
class CarouselCardItemDecoration(resources: Resources) : RecyclerView.ItemDecoration() {

    private val margin = resources.getDimensionPixelSize(R.dimen.card_carousel_margin)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = if (position == 0) margin else 0
        outRect.right = margin
    }
}
