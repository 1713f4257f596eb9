/*
 * Extension helpers that make a shimmer layout visible and start its animation, or hide and stop
 * it.
 */
package com.belvarex.growth.common

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout

fun ShimmerFrameLayout.showAndStartShimmer() {
    visibility = View.VISIBLE
    startShimmer()
}

fun ShimmerFrameLayout.fadeOutAndStopShimmer() {
    hideShimmer()
    stopShimmer()
}
