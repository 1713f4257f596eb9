package com.belvarex.weight.celebrations.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay

/** Dismisses the fragment two seconds after it reaches the resumed state. */
internal suspend fun CelebrationHighFiveFragment.dismissWhenResumed() = repeatOnLifecycle(
  Lifecycle.State.RESUMED
) {
  // repeatOnLifecycle restarts this block each time RESUMED is reached again, so a pause before
  // two seconds resets the delay.
  delay(2000L)
  dismiss()
}
