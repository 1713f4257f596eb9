/*
 * Fades overlay views in and out with 700 ms alpha animations and keeps their clickable and
 * focusable flags in step with whether they are shown. The delayed-hide path fades a view out and
 * then schedules a fade back in after 4000 ms. Clickability returns only when that fade-in starts.
 * It also switches whether a post view and its descendants are exposed to accessibility services.
 */
package com.belvarex.community.feed.videoroll

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.core.view.ViewCompat

internal class VideoOverlayHelper {
    fun hideDelayedOverlays(vararg views: View?) {
        views.forEach { view ->
            hideDelayedOverlay(view)
            // Clicks are turned off at once, while the fade-out is still running.
            setClickable(view, false)
        }
    }

    private fun hideDelayedOverlay(view: View?) {
        view?.apply {
            hideOverlay(this, object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // showDelayedOverlay acts only when the view is fully transparent. A view
                    // whose alpha was changed elsewhere in the meantime is left as it is.
                    showDelayedOverlay(this@apply)
                }
            })
        }
    }

    private fun setClickable(view: View?, isClickable: Boolean) = view?.run {
        this.isClickable = isClickable
        isFocusable = isClickable
    }

    private fun View.animateAlpha(
        alpha: Float,
        animationDelay: Long,
        listener: Animator.AnimatorListener? = null
    ): ViewPropertyAnimator {
        // Passing a null listener clears any listener left on this view's animator by an earlier
        // call.
        return animate()
            .alpha(alpha)
            .setStartDelay(animationDelay)
            .setDuration(700)
            .setListener(listener)
    }

    fun showOverlays(vararg views: View?) {
        views.forEach { view ->
            showOverlay(view)
            setClickable(view, true)
        }
    }

    private fun showOverlay(overlay: View?): ViewPropertyAnimator? {
        return overlay?.animateAlpha(1f, 0)
    }

    fun hideOverlays(vararg views: View?) {
        views.forEach { view ->
            hideOverlay(view, null)
            setClickable(view, false)
        }
    }

    fun hideOverlaysNoAnim(vararg views: View) {
        views.forEach { view ->
            view.alpha = 0f
            // Alpha is set straight to 0 with no animation and no delayed return.
            setClickable(view, false)
        }

    }

    private fun showDelayedOverlay(overlay: View?) {
        if (overlay != null && overlay.alpha == 0f) {
            // The 4000 ms delay starts now, but clickable and focusable are restored only in the
            // start action, once the fade-in actually begins.
            overlay.animateAlpha(1f, 4000).withStartAction { setClickable(overlay, true) }
        }
    }

    private fun hideOverlay(
        overlay: View?,
        listener: Animator.AnimatorListener?
    ): ViewPropertyAnimator? {
        return overlay?.animateAlpha(0f, 0, listener)
    }

    fun changeAdaFocusability(postView: View, isDimmed: Boolean) {
        ViewCompat.setImportantForAccessibility(
            postView,
            if (isDimmed) {
                // When dimmed, the view and all its descendants are hidden from accessibility
                // services. Otherwise the view is marked important.
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            } else {
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
        )
    }
}
