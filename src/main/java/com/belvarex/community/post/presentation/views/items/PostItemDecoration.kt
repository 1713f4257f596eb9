/*
 * Adds a 10dp gap below each row whose Groupie item reports it is the last in its section, and
 * fills that row's decorated area with a grey colour resource. getItemOffsets reserves the gap and
 * onDraw paints it. Both use isDividerItem to pick rows, so the space and the fill always land on
 * the same rows. Because onDraw paints beneath the item views, the grey mainly shows in the
 * reserved gap.
 */
package com.belvarex.community.post.presentation.views.items

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.belvarex.community.post.presentation.R
import com.belvarex.foundation.ui.util.convertDPToPixels
import com.xwray.groupie.GroupieViewHolder

import kotlin.math.roundToInt

class PostItemDecoration : RecyclerView.ItemDecoration() {

    private val paint = Paint()
    private val dividerColor = R.color.bg_grey

    /**
     * Returns true only when the holder is a GroupieViewHolder whose item implements
     * LastItemInSection and returns true from it; any other holder or item gives false.
     */
    private fun isDividerItem(child: View, parent: RecyclerView): Boolean {
        val holder = parent.getChildViewHolder(child)
        if (holder is GroupieViewHolder) {
            val item = holder.item
            return item is LastItemInSection && item.isLastItemInSection()
        }
        return false
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!isDividerItem(view, parent)) {
            return
        }
        // Converts 10dp to pixels and rounds; at a density of 2.75 this gives 27.5, which rounds
        // to 28px.
        outRect.bottom = view.context.convertDPToPixels(10f).roundToInt()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            if (isDividerItem(child, parent)) {
                val manager = parent.layoutManager ?: continue
                // Decorated bounds include the bottom offset set above, and adding the translation
                // keeps the fill under a row while it is moving during an item animation.
                val top = manager.getDecoratedTop(child) + child.translationY
                val bottom = manager.getDecoratedBottom(child) + child.translationY
                val right = manager.getDecoratedRight(child) + child.translationX
                val left = manager.getDecoratedLeft(child) + child.translationX
                paint.apply {
                    // The colour is resolved from the parent's resources on each matching row
                    // before drawing.
                    color = parent.context.resources.getColor(dividerColor, null)
                }
                c.drawRect(left, top, right, bottom, paint)
            }
        }
    }
}
