/*
 * Runs a callback on every resume of the composition's lifecycle owner by keeping one lifecycle
 * observer registered for as long as this composable stays composed.
 */
package com.belvarex.uicomponents.views.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.compose.ui.platform.LocalLifecycleOwner

/**
 * Calls [onResume] each time the composition's lifecycle owner is resumed, while it is composed.
 */
@Composable
fun LifecycleHelperView(onResume: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Holds the newest onResume, so the observer, which is added only once per owner, still calls
    // the latest lambda after recomposition without being re-added.
    val currentOnResume = rememberUpdatedState(onResume)
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) currentOnResume.value()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
