/*
 * Coordinator behavior that slides its child vertically by animating translationY, and lets a
 * callback veto moves in direction 1. Pre-scroll events reach the base class only when the
 * callback is true or the direction is 1. handleDirection replaces the base handling: direction -1
 * returns the child to offset 0, and direction 1 moves it to its maximum offset only while the
 * callback holds. The callback is re-read on every event.
 */
package com.belvarex.growth.gxp.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

import com.belvarex.foundation.ui.widget.HideOnVerticalScrollBehavior

class ConditionalHideOnVerticalScrollBehavior<T : View>(context: Context, attrs: AttributeSet?, private val conditionalCallback: () -> Boolean) : HideOnVerticalScrollBehavior<T>(context, attrs) {

    override fun onDirectionNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: T, target: View, dx: Int, dy: Int, consumed: IntArray?, scrollDirection: Int) {
        if (conditionalCallback.invoke() || scrollDirection == 1) {
            // Only call super class when the callback returns true or when scroll direction is 1
            super.onDirectionNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, scrollDirection)
        }
    }

    @SuppressLint("MissingSuperCall") // Super's functionality is entirely replaced.
    override fun handleDirection(coordinatorLayout: CoordinatorLayout, child: T, scrollDirection: Int) {
        if (scrollDirection == -1) {
            animateOffset(child, 0f)
        } else if (scrollDirection == 1 && conditionalCallback.invoke()) {
            animateOffset(child, getMaxOffsetForChild(coordinatorLayout, child).toFloat())
        }
    }

    private val interpolator = LinearOutSlowInInterpolator()
    /**
     * Created lazily for the first child animated, then reused for every later animation.
     */
    private var animator: ViewPropertyAnimatorCompat? = null

    private fun animateOffset(child: T, offset: Float) {
        ensureOrCancelAnimator(child)
        animator?.translationY(offset)?.start()
    }

    private fun ensureOrCancelAnimator(child: T) {
        // Cancelling first keeps two translations from running at once when the direction flips
        // mid-animation.
        animator?.cancel()

        animator ?: run {
            animator = ViewCompat.animate(child).also {
                it?.interpolator = interpolator
            }
        }
    }
}
