/*
 * Serves as the DisposableEffectResult that detaches a lifecycle observer from its owner when the
 * effect leaves composition or its keys change, so the observer stops receiving events.
 */
package com.belvarex.community.groups.browsegroups.browse.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class OnResumeDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    /**
     * Removes the registered [OnResumeDisposable.observer].
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
