package com.belvarex.weight.celebrations.ui

import android.view.animation.Animation
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay

/**
 * Small listener that dismisses [fragment] two seconds after the animation ends,
 * once the fragment is resumed.
 */
internal class DismissOnAnimationEndListener(
  private val fragment: CelebrationHighFiveFragment,
) : Animation.AnimationListener {
  override fun onAnimationStart(animation: Animation?) = Unit

  override fun onAnimationEnd(animation: Animation?) {
    // launchWhenResumed suspends the block while the fragment is below RESUMED, so dismiss() runs
    // only in the resumed state; the scope cancels it when the fragment is destroyed.
    fragment.lifecycleScope.launchWhenResumed {
      // Two second pause after the animation ends before dismissing.
      delay(2000L)
      fragment.dismiss()
    }
  }

  override fun onAnimationRepeat(animation: Animation?) = Unit
}
