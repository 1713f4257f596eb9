/*
 * Turns relative scroll deltas into absolute positions for a Compose VelocityTracker, timestamped
 * by the provider, and reports the vertical velocity when reset.
 */
package me.onebone.toolbar

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.util.VelocityTracker

internal class RelativeVelocityTracker(
    private val timeProvider: CurrentTimeProvider
) {
    private val tracker = VelocityTracker()
    private var lastY: Float? = null

    fun delta(delta: Float) {
        // Positions accumulate from 0: delta(5) then delta(3) records y values 5 and 8.
        val previousY = lastY ?: 0f
        val y = previousY + delta

        tracker.addPosition(timeProvider.now(), Offset(0f, y))
        lastY = y
    }

    fun reset(): Float {
        // Clearing lastY makes the next gesture start again from 0.
        lastY = null

        val velocity = tracker.calculateVelocity()
        // Cleared after the velocity is read, so samples never carry into the next gesture.
        tracker.resetTracking()

        return velocity.y
    }
}
