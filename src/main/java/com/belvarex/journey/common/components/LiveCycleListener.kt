package com.belvarex.journey.common.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun OnLifecycleEvent(onEvent: (owner: LifecycleOwner, event: Lifecycle.Event) -> Unit) {
    // Safely update the current `onEvent` lambda when a new one is provided
    val eventHandler = rememberUpdatedState(onEvent)

    // Remember the current [LifecycleOwner], updated when a new one is provided
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)

    // If `lifecycleOwner` or`lifecycleOwner.value` change, dispose the earlier observer
    // and register a new one for the new `lifecycleOwner` ( or `lifecycleOwner.value` )
    DisposableEffect(lifecycleOwner.value) {
        // Read inside the effect so a new owner gives a new lifecycle, and the old observer is
        // removed from its own lifecycle on dispose.
        val lifecycle = lifecycleOwner.value.lifecycle

        // Create an observer that triggers our remembered eventHandler's lambda  all future invokes
        val observer = LifecycleEventObserver { owner, event -> eventHandler.value(owner, event) }

        // Add the observer to the lifecycle
        lifecycle.addObserver(observer)

        // When the effect leaves the Composition, remove the observer
        onDispose { lifecycle.removeObserver(observer) }
    }
}
