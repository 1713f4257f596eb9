/*
 * Formats slider values as labels and picks the slider's content description from those label
 * strings.
 */
package com.belvarex.food.favorites.savedfoodfilter.utils

import com.belvarex.food.R
import com.belvarex.food.common.ResourceProvider

class SavedFilterAdaHelper(private val resourceProvider: ResourceProvider) {
    fun getLabelFormatter(value: Float): String {
        // Truncates toward zero, so 12.9 becomes "11+" and 3.7 becomes "3".
        return if (value.toInt() == 12) "11+" else value.toInt().toString()
    }

    fun getSliderContentDescription(minValue: String, maxValue: String): String {
        // Must match the formatter's "11+" string exactly; in that case maxValue is dropped.
        return if (maxValue == "11+") resourceProvider.getString(R.string.saved_filter_range_max_content_description, minValue)
        else resourceProvider.getString(R.string.saved_filter_range_content_description, minValue, maxValue)
    }
}
