/*
 * View helpers for resizing and for alpha fades that manage visibility: a fade makes the view
 * visible before it runs and sets it GONE after a fade to zero.
 */
@file:JvmName("ViewExtensions")

package com.belvarex.community.studio.videoplayer.extensions

import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator

internal inline fun View.setSize(width: Int = this.width, height: Int = this.height) {
    // A view without layout params gets MATCH_PARENT ones, so the sizes below have a target.
    if (layoutParams == null) layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    layoutParams.apply {
        this.width = width
        this.height = height
    }

    requestLayout()
}

internal inline fun View.fade(
    alpha: Float,
    startDelay: Long = 0,
    duration: Long = 700,
    noinline onEnd: (() -> Unit)? = null,
    noinline onStart: (() -> Unit)? = null
): ViewPropertyAnimator {
    visibility = View.VISIBLE

    return animate()
        .alpha(alpha)
        .setStartDelay(startDelay)
        .setDuration(duration)
        .withStartAction {
            visibility = View.VISIBLE
            onStart?.invoke()
        }
        .withEndAction {
            // Only a fade to fully transparent removes the view from layout.
            if (alpha == 0.0f) {
                visibility = View.GONE
            }

            onEnd?.invoke()
        }
}
