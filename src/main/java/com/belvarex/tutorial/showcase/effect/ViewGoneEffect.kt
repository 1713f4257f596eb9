/*
 * Hides the target view with GONE while applied, and restores the visibility it had before.
 */
package com.belvarex.tutorial.showcase.effect

import android.content.Context
import android.view.View

import com.belvarex.tutorial.showcase.target.ViewTarget

class ViewGoneEffect(
    viewTarget: ViewTarget
) : ViewEffect(viewTarget) {
    override val shouldClear = false

    /** A gone view takes no touches. */
    override val isTargetTouchable = false
    override val willBeTouchable = false

    private var originalVisibility: Int = 0

    override fun init(context: Context, maskColor: Int, onAnimationUpdate: () -> Unit) {

    }

    override fun apply(view: View, animate: Boolean, previousEffect: Effect?, previousMaskColor: Int?) {
        // If the previous effect was also a ViewGoneEffect, the view is already GONE, so its saved
        // visibility is carried over instead of GONE.
        originalVisibility = (previousEffect as? ViewGoneEffect)?.originalVisibility ?: view.visibility
        view.visibility = View.GONE
    }

    override fun reverse(view: View, animate: Boolean) {
        view.visibility = originalVisibility
    }
}
