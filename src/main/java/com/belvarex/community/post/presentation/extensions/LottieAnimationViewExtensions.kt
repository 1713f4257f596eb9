package com.belvarex.community.post.presentation.extensions

import android.animation.Animator
import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.belvarex.community.post.presentation.R
import com.belvarex.foundation.ui.util.getDeviceHeight

/**
 *
 * Shows Like animation from the provided rootView & activity
 *
 * @param rootView ViewGroup rootview
 * @param activity Activity in which Lottie animation view is about to start
 * @param yPosition Y axis of the view from top of the screen in px from where animation should
 * be played
 *
 */
internal fun LottieAnimationView.likeAnimationFromRootView(
    rootView: ViewGroup,
    activity: Activity,
    yPosition: Float
) {
    setAnimation(R.raw.heart)
    val layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
        gravity = Gravity.CENTER_HORIZONTAL
        // The given Y is measured from the screen top, and the root view may not start there.
        // Subtracting the space above it converts to root coordinates; on a 2000px screen with a
        // 1800px root, y=900 gives a margin of 700.
        topMargin = yPosition.toInt() - (activity.getDeviceHeight() - rootView.height)
    }
    setLayoutParams(layoutParams)
    addAnimatorListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        // The view removes itself once played, so each like adds and drops one view. Cancel does
        // not remove it.
        override fun onAnimationEnd(animation: Animator) {
            rootView.removeView(this@likeAnimationFromRootView)
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    })
    // The listener and layout params are set before adding and playing, so the end callback is
    // always attached.
    rootView.addView(this@likeAnimationFromRootView)
    playAnimation()
}
