/*
 * Shows up to three plates side by side from one inflated layout. setUiModel hides unused slots
 * and binds each present item to its ZpfFoodPlateView in order.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.belvarex.onboarding.R
import com.belvarex.zpf.presentation.ZpfUiModel

class ZpfPlatesRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    init {
        View.inflate(context, R.layout.view_zpf_plates_row, this)
    }

    fun setUiModel(items: List<ZpfUiModel>) {
        if (items.isEmpty()) {
            findViewById<View>(R.id.plate_row_root).visibility = View.GONE
        }
        // Slots are hidden from the right: with two items only the third slot goes; with one item
        // the second and third go; with none the whole row is hidden as well.
        if (items.size < 3) {
            hideLastItem()
        }
        if (items.size < 2) {
            hideMiddleItem()
        }
        // Items past the third are ignored.
        items.getOrNull(0)?.let {
            findViewById<ZpfFoodPlateView>(R.id.plate_row_plate_one).setUiModel(it)
        }
        items.getOrNull(1)?.let {
            findViewById<ZpfFoodPlateView>(R.id.plate_row_plate_two).setUiModel(it)
        }
        items.getOrNull(2)?.let {
            findViewById<ZpfFoodPlateView>(R.id.plate_row_plate_three).setUiModel(it)
        }
    }

    private fun hideLastItem() {
        findViewById<View>(R.id.plate_row_plate_three).visibility = View.GONE
    }

    private fun hideMiddleItem() {
        findViewById<View>(R.id.plate_row_plate_two).visibility = View.GONE
    }

}
