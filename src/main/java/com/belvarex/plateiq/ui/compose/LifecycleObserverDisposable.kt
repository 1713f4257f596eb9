/*
 * Detaches the given observer from the owner's lifecycle when the enclosing disposable effect
 * leaves composition or restarts, undoing an earlier addObserver on that lifecycle.
 */
package com.belvarex.plateiq.ui.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
  private val lifecycleOwner: LifecycleOwner,
  private val observer: LifecycleEventObserver
) : DisposableEffectResult {
  override fun dispose() {
    lifecycleOwner.lifecycle.removeObserver(observer)
  }
}
