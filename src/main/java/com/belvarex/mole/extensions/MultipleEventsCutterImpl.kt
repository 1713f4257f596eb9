/*
 * Debounces events by wall-clock time: an event runs only if at least 500 ms have passed since the
 * previous call.
 */
package com.belvarex.mole.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MultipleEventsCutterImpl : MultipleEventsCutter {

    private val now: Long
        get() = System.currentTimeMillis()

    private var lastEventTimeMs: Long = 0

    override fun processEvent(event: () -> Unit) {
        if (now - lastEventTimeMs >= 500L) {
            event.invoke()
        }
        // Calls that are dropped also restart the window, so taps every 300 ms keep suppressing
        // every tap after the first.
        lastEventTimeMs = now
    }

    override fun processEventInScope(scope: CoroutineScope, event: suspend () -> Unit) {
        // The time check runs inside the launched coroutine, so it uses the time the coroutine
        // runs, not the time of the call.
        scope.launch {
            if (now - lastEventTimeMs >= 500L) {
                lastEventTimeMs = now
                event.invoke()
            }
            lastEventTimeMs = now
        }
    }
}
