package com.belvarex.community.post.presentation.extensions

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup

fun View.clickWithDebounce(action: () -> Unit, debounceTime: Long = 1000L) {

    setOnClickListener(object : View.OnClickListener {

        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            // Clicks within debounceTime of the last accepted click are dropped. The first click
            // always passes, since elapsedRealtime counts from boot and lastClickTime starts at 0.
            if ((SystemClock.elapsedRealtime() - lastClickTime) < debounceTime) return
            action()
            // Stamped after action() returns, so a slow action extends the window, and an action
            // that throws leaves the previous stamp in place.
            lastClickTime = SystemClock.elapsedRealtime()
        }

    })
}

fun View.setSize(width: Int, height: Int) {
    // Create layout params if none are set yet.
    if (layoutParams == null) {
        // MATCH_PARENT is only a placeholder, because both dimensions are overwritten just below.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
    // Assign the desired width and height directly to the
    // layout parameters object.
    layoutParams.width = width
    layoutParams.height = height
    // Tell the parent to refresh this view's layout,
    // so the new layout params is forced to be applied.
    requestLayout()
}
