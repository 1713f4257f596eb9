/*
 * Animates a ProgressBar's progress from a start value to an end value, 100 by default, after a
 * 500 ms delay over one second.
 */
package com.belvarex.rewards.common.extensions

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.widget.ProgressBar

fun ProgressBar.animateFrom(startingNumber: Int, endNumber: Int = 100, interpolator: TimeInterpolator? = null) {
    val anim = ObjectAnimator.ofInt(this, "progress", startingNumber, endNumber)
    anim.startDelay = 500
    anim.duration = 1000
    // A null interpolator keeps the animator's default.
    anim.interpolator = interpolator ?: anim.interpolator
    anim.start()
}
