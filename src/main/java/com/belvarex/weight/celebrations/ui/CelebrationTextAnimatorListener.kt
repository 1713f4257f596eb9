package com.belvarex.weight.celebrations.ui

import android.animation.Animator
import android.view.animation.Animation
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Small wrapper class to run [animateUp] on the celebration text half a second after the
 * observed animator starts.
 */
internal class CelebrationTextAnimatorListener(
  private val fragment: CelebrationHighFiveFragment,
  private val animateUp: Animation,
) : Animator.AnimatorListener {
  override fun onAnimationStart(animator: Animator) {
    // Plain launch does not wait for RESUMED, so the text animation can start while the fragment
    // is only started; the lifecycle scope still cancels it on destroy.
    fragment.lifecycleScope.launch {
      delay(500)
      // Starts half a second after the animator starts; start, end, cancel and repeat callbacks
      // otherwise do nothing.
      fragment.binding.celebrationText.startAnimation(animateUp)
    }
  }

  override fun onAnimationEnd(animation: Animator) = Unit
  override fun onAnimationCancel(animation: Animator) = Unit
  override fun onAnimationRepeat(animation: Animator) = Unit
}
