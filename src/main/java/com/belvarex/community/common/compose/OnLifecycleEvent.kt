/*
 * Registers a LifecycleEventObserver on the current LocalLifecycleOwner and removes it when the
 * composable leaves the composition. Each event is forwarded to the latest onEvent.
 */
package com.belvarex.community.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Hands [onEvent] each lifecycle event of the screen that shows this composable, while it is shown.
 */
@Composable
fun OnLifecycleEvent(onEvent: (owner: LifecycleOwner, event: Lifecycle.Event) -> Unit) {
    // Going through rememberUpdatedState lets a new onEvent take effect without removing and
    // re-adding the observer.
    val eventHandler by rememberUpdatedState(onEvent)
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner, so when the owner changes, the old observer is removed before a new one
    // joins the new lifecycle.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { owner, event -> eventHandler(owner, event) }
        // addObserver brings a new observer up to the lifecycle's current state, so onEvent first
        // gets the catch-up events such as ON_CREATE and ON_START.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
