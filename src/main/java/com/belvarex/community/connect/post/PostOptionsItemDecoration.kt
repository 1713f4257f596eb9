/*
 * Reserves one pixel under each option row except the last and paints a light gray rectangle in
 * that gap. getItemOffsets makes the room and onDraw fills it, and both decide by adapter
 * position.
 */
package com.belvarex.community.connect.post

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A thin line between a post's option rows (pin, schedule), none after the last.
 */
class PostOptionsItemDecoration : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = Color.LTGRAY }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // With 3 items, last is 2, so positions 0 and 1 get a 1px gap. NO_POSITION (-1) falls
        // outside the range and gets none.
        outRect.bottom = if (position in 0 until last) 1 else 0
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) in 0 until last) {
                // Draws from the child's bottom edge down one pixel, inside the gap that
                // getItemOffsets reserved.
                canvas.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), child.bottom + 1f, paint)
            }
        }
    }
}
