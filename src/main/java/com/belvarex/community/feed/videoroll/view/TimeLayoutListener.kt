/*
 * Base for layout listeners that announce video times. Subclasses read a seek bar on each global
 * layout pass, use isNewPeriod to decide whether to update, and use getDurationString to build the
 * spoken text from localized duration parts.
 */
package com.belvarex.community.feed.videoroll.view

import android.view.View
import android.view.ViewTreeObserver

import net.danlew.android.joda.DateUtils

import org.joda.time.Duration
import org.joda.time.Period

import kotlin.math.abs

internal abstract class TimeLayoutListener<V : View>(
    protected val view: V
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Shared buffer that each getDurationString call clears and refills, which is why that method
     * is synchronized.
     */
    private val strings = ArrayList<String>(3)

    @Synchronized
    protected fun getDurationString(period: Period, useEmptyZero: Boolean): String {
        strings.clear()
        var duration = period.toStandardDuration()
        val minutes = period.minutes
        val seconds = period.seconds

        // The first part added is formatted from the whole duration and later parts from their own
        // field only. For 1h 2m 5s this adds the full 3725 s, then 2 minutes, then 5 seconds;
        // milliseconds are dropped.
        if (period.hours > 0) {
            addString(duration)
        }

        if (minutes > 0) {
            duration = if (strings.isEmpty()) duration else Duration.standardMinutes(minutes.toLong())
            addString(duration)
        }

        if (seconds > 0) {
            duration = if (strings.isEmpty()) duration else Duration.standardSeconds(seconds.toLong())
            addString(duration)
        }

        // Under one second every field is 0; only the position form gets a zero entry, and the
        // length form returns no parts.
        if (useEmptyZero && strings.isEmpty()) {
            addString(Duration.ZERO)
        }

        return strings.joinToString(" ")
    }

    protected fun isNewPeriod(oldPeriod: Period, newPeriod: Period): Boolean {
        // While focused, only jumps of at least 7 seconds count as new, limiting announcement
        // frequency; the whole periods are compared in seconds.
        return if (view.isAccessibilityFocused) {
            // For example, 10 s to 15 s is not new while focused, but is new otherwise.
            abs(oldPeriod.toStandardDuration().standardSeconds - newPeriod.toStandardDuration().standardSeconds) >= 7
        } else {
            oldPeriod.hours != newPeriod.hours
                    || oldPeriod.minutes != newPeriod.minutes
                    || oldPeriod.seconds != newPeriod.seconds
        }
    }

    private fun addString(duration: Duration) {
        strings.add(DateUtils.formatDuration(view.context, duration).toString())
    }
}
