/*
 * Declares the geometry queries a RecyclerView scroll helper relies on: span count, item and edge
 * rectangles, side insets and the last-item test. A factory picks the linear or grid
 * implementation.
 */
package com.belrozo.videobox.scroller

import android.graphics.RectF
import androidx.recyclerview.widget.RecyclerView
import us.zoom.proguard.GridScrollStrategy
import us.zoom.proguard.LinearScrollStrategy

interface ScrollStrategy2 {
    fun getSpanCount(recyclerView: RecyclerView): Int
    fun getItemRect(offset: Float, position: Int, itemCount: Int, recyclerView: RecyclerView?): RectF
    fun getEdgeRect(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        recyclerView: RecyclerView?
    ): RectF

    fun getLeftInset(recyclerView: RecyclerView): Int
    fun getRightInset(recyclerView: RecyclerView): Int
    fun isLastItem(recyclerView: RecyclerView?): Boolean

    companion object Factory {
        fun create(type: Int): ScrollStrategy2 {
            // Only type 1 selects the linear strategy; any other value, such as 0 or a negative
            // number, falls back to the grid strategy.
            return if (type == 1) {
                LinearScrollStrategy()
            } else {
                GridScrollStrategy()
            }
        }
    }
}
