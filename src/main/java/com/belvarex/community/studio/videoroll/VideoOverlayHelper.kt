/*
 * Fades overlay views in and out with 700 ms alpha animations and keeps their clickability and
 * focusability in step with what is shown. hideDelayedOverlays fades views out at once and, when
 * each fade ends, calls showDelayedOverlay, which fades the view back in after four seconds. All
 * animations go through each view's own animate(), and every call sets that animator's listener,
 * so passing null drops a listener that an earlier hide had set.
 */
package com.belvarex.community.studio.videoroll

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

import androidx.core.view.ViewCompat

class VideoOverlayHelper {

    companion object {
        private const val FADE_IN_DELAY_MILLIS = 4_000L
        private const val ANIM_DURATION = 700L
    }

    fun hideDelayedOverlays(vararg views: View) {
        views.forEach {
            hideDelayedOverlay(it)
            // Clickability is turned off immediately and back on when the delayed fade-in starts.
            setClickable(it, false)
        }
    }

    private fun hideDelayedOverlay(overlay: View?) {
        overlay?.let {
            it.hideOverlay(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    showDelayedOverlay(it)
                }
            })
        }
    }

    private fun setClickable(view: View?, clickable: Boolean) = view?.let {
        it.isClickable = clickable
        it.isFocusable = clickable
    }

    private fun animateAlpha(view: View, alpha: Float, startDelayMillis: Long, animationListener: Animator.AnimatorListener? = null): ViewPropertyAnimator {
        return view.animate()
            .alpha(alpha)
            .setStartDelay(startDelayMillis)
            .setDuration(ANIM_DURATION)
            .setListener(animationListener)
    }

    fun showOverlays(vararg views: View) {
        views.forEach {
            it.showOverlay()
            setClickable(it, true)
        }
    }

    private fun View?.showOverlay(): ViewPropertyAnimator? {
        return this?.let {
            animateAlpha(it, 1.0f, 0L)
        }
    }

    fun hideOverlays(vararg views: View) {
        views.forEach {
            it.hideOverlay(null)
            setClickable(it, false)
        }
    }

    fun hideOverlaysNoAnim(vararg views: View) {
        views.forEach {
            // Sets alpha directly with no animation, so this call sets no listener and schedules
            // no delayed fade-in.
            it.alpha = 0f
            setClickable(it, false)
        }
    }

    fun showDelayedOverlay(overlay: View?) {
        overlay?.run {
            // Only a fully transparent view is faded back in; a view at any other alpha is left as
            // it is.
            if (alpha == 0f) {
                // No listener is passed, which clears the one set by the hide, so the end of this
                // fade-in does not call showDelayedOverlay again.
                animateAlpha(this, 1f, FADE_IN_DELAY_MILLIS).withStartAction { setClickable(this, true) }
            }
        }
    }

    private fun View?.hideOverlay(listener: Animator.AnimatorListener?): ViewPropertyAnimator? {
        return this?.let {
            animateAlpha(it, 0f, 0, listener)
        }
    }

    /**
     * When dimmed, the post view and all its descendants are hidden from accessibility services;
     * otherwise the view is marked important again.
     */
    fun changeAdaFocusability(postView: View, isDimmed: Boolean) {
        val focusability = if (isDimmed) {
            ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        } else {
            ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
        }

        ViewCompat.setImportantForAccessibility(postView, focusability)
    }
}
