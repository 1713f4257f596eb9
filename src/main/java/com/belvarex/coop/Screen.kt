/*
 * Lifecycle helpers for a ComponentActivity: its lifecycle coroutine scope, whether it is at least
 * resumed, and the transition flag from MessageLifecycleCallbacks.
 */
package com.belvarex.coop

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineScope

val ComponentActivity.lifecycleScope: CoroutineScope get() = lifecycle.coroutineScope

val ComponentActivity.isFullyVisible: Boolean
    get() = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

val ComponentActivity.isTransitioning get() = MessageLifecycleCallbacks.isTransitioning()
