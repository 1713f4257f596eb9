/*
 * Chart marker that shows the highlighted entry's attached data as its weight label, positioned
 * centred above the point.
 */
package com.belvarex.weight.weightchart.ui

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import com.belvarex.foundation.getAppComponent
import com.belvarex.weight.R
import com.belvarex.weight.common.util.WeightUtil

import kotlin.text.Regex

@SuppressLint("ViewConstructor")
class WeightCalloutView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {
    private val region = context.getAppComponent().region()
    /**
     * Region and unit are read once, when the view is built.
     */
    private val weightUnits = context.getAppComponent().userManager().getUserBlocking()?.preferredWeightUnits
    private val weightTextView: TextView = findViewById(R.id.weightCalloutTextView)

    override fun refreshContent(entry: Entry, highlight: Highlight?) {
        // Every '.', '|' or ',' in the data's text becomes the separator that WeightUtil gives for
        // this region and unit.
        weightTextView.text = entry.data.toString().replace(Regex("[.|,]"), WeightUtil.getDecimalSeparator(region.locale, weightUnits))
        super.refreshContent(entry, highlight)
    }

    /**
     * Shifts left by half the width and up by the full height plus 11dp.
     */
    override fun getOffset() = MPPointF(-(width / 2).toFloat(), -(height + Utils.convertDpToPixel(11f)))
}
