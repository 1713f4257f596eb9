package com.belvarex.community.feed.videoroll

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Will center the scroll position while animating to a simulate snap position.
 */
internal class CenteredVideoSmoothScroller(
    context: Context,
    private val snapHelper: VideosSnapHelper,
) :
    LinearSmoothScroller(context) {

    /**
     * Uses the snap helper's vertical distance, negated because it runs opposite to the scroller's
     * sign; returns zero when there is no view, layout manager or vertical entry.
     */
    override fun calculateDyToMakeVisible(view: View?, snapPreference: Int): Int {
        return view?.let {
            val distances = layoutManager
                ?.let { snapHelper.calculateDistanceToFinalSnap(it, view) }
            return if (distances !== null && distances.size > 1) {
                distances[1] * -1
            } else {
                0
            }
        } ?: 0
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        // adjust for screen density to normalize speed across screen densities
        return displayMetrics?.let {
            // Fifty milliseconds per inch: at 400 dpi this gives 0.125 ms per pixel.
            50f / displayMetrics.densityDpi
        } ?: super.calculateSpeedPerPixel(displayMetrics)
    }
}
