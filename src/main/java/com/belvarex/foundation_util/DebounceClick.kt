package com.belvarex.foundation_util

import android.view.View

class DebounceClick(
        private val clickListener: View.OnClickListener,
        private val delayMillis: Long) {
    /**
     * Needs to be called inside the onClick function of the click listener passed in during the
     * construction of this object.
     */
    fun click(view: View) {
        // Clicks on a disabled view are dropped; the view is re-enabled after delayMillis.
        if (view.isEnabled) {
            view.isEnabled = false
            clickListener.onClick(view)
            view.postDelayed({
                view.isEnabled = true
            }, delayMillis)
        }
    }
}
