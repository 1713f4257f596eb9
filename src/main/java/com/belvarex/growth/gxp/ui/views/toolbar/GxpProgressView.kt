/*
 * A row of step indicators built from a layout named by a styled attribute. The GxpIndicatorView
 * children of that layout's root are collected in order, and one of them is marked selected.
 * updateIndicators moves the selection and refreshes the content description, while show and hide
 * toggle an indicator's visibility by the same index.
 */
package com.belvarex.growth.gxp.ui.views.toolbar

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.belvarex.growth.R

class GxpProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Filled once in setupViews, in child order, and every position argument indexes into it.
     */
    private val indicatorsList = mutableListOf<GxpIndicatorView>()

    fun showIndicator(position: Int) {
        indicatorsList[position].visibility = View.VISIBLE
    }

    fun hideIndicator(position: Int) {
        indicatorsList[position].visibility = View.GONE
    }

    fun updateIndicators(position: Int) {
        indicatorsList.forEach { it.isSelected = false }
        // All indicators are cleared first, so an out-of-range position leaves none selected
        // before the exception is thrown.
        if (position < indicatorsList.size && position >= 0) {
            indicatorsList[position].isSelected = true
        } else {
            // With 3 indicators and position 5, the message reads "Invalid position: 5 of 2".
            throw IndexOutOfBoundsException("Invalid position: $position of ${indicatorsList.size- 1}")
        }

        updateContentDescription(position)
    }

    private fun setupViews(typedArray: TypedArray) {
        inflate(context, typedArray.getResourceId(R.styleable.GxpProgressView_layout, 0), this)
        val mainLayout = getChildAt(0) as ViewGroup
        // Only direct children of the inflated root are scanned, so indicators nested deeper are
        // not collected.
        for (index in 0 until mainLayout.childCount) {
            val view = mainLayout.getChildAt(index)
            if (view is GxpIndicatorView) {
                indicatorsList.add(view)
            }
        }

        // This needs at least one indicator, otherwise it throws during construction.
        updateIndicators(0)
    }

    private fun updateContentDescription(position: Int) {
        // Position 0 with 4 indicators gives "Step 1 of 4".
        contentDescription = "Step ${position + 1} of ${indicatorsList.size}"
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GxpProgressView, defStyleAttr, 0)

        setupViews(typedArray)

        //Must be followed by a recycle
        typedArray.recycle()
    }
}
