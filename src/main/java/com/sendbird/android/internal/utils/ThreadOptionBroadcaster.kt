package com.sendbird.android.internal.utils

import com.sendbird.android.auth.internal.Broadcaster

/**
 * Internal Broadcaster implementation that broadcasts block
 * to the listener with thread existing previously registered through addListener
 */
internal class ThreadOptionBroadcaster<T>(
    private val runOnThreadOption: Boolean
) : Broadcaster<T>() {

    override fun broadcast(block: (T) -> Unit) {
        // Copies the listeners under the lock so callbacks run unlocked and listeners may be added
        // or removed during a broadcast.
        val holders = synchronized(listeners) { listeners.values.toList() }
        holders.forEach { holder ->
            if (runOnThreadOption) {
                // Delivers through the listener's registered thread option instead of the caller's
                // thread.
                runOnThreadOption(holder.listener) { block(it) }
            } else {
                block(holder.listener)
            }
        }
    }
}
