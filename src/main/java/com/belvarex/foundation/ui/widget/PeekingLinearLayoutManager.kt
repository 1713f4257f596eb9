/*
 * Lays out RecyclerView items in a horizontal row where each item's width is a fixed fraction of
 * the list's inner width, so with a widthRatio below 1 part of the next item shows beside the
 * current one. All three ways the layout manager creates item layout params go through one scaling
 * step that overwrites the width.
 */
package com.belvarex.foundation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PeekingLinearLayoutManager(
    context: Context,
    reverseLayout: Boolean,
    private val widthRatio: Float
) : LinearLayoutManager(context, HORIZONTAL, reverseLayout) {

    private fun getHorizontalSpace(): Int {
        return width - paddingStart - paddingEnd
    }


    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val params = super.generateDefaultLayoutParams()
        return createScaledLayoutParams(params)
    }

    override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
        val params = super.generateLayoutParams(c, attrs)
        return createScaledLayoutParams(params)
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        val params = super.generateLayoutParams(lp)
        return createScaledLayoutParams(params)
    }

    private fun createScaledLayoutParams(params: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        // The width is the inner width times widthRatio, truncated, and it replaces any width from
        // XML or passed-in params; e.g. 1000 px wide with 20 px padding each side and a ratio of
        // 0.8 gives 960 * 0.8 = 768.
        params.width = (getHorizontalSpace() * widthRatio).toInt()
        return params
    }
}
