/*
 * Base for global-layout listeners that put spoken time text on a view. getDurationString builds
 * the text from a Period's hours, minutes and seconds, formats each piece with
 * DateUtils.formatDuration and joins them with spaces. isNewPeriod lets subclasses skip updates
 * until the time has changed enough.
 */
package com.belvarex.community.studio.videoplayer.controls

import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import com.belvarex.foundation.util.StringUtil
import net.danlew.android.joda.DateUtils
import org.joda.time.Duration
import org.joda.time.Period

abstract class TimeLayoutListener<out V : View>(protected val view: V) :
        ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Buffer shared by every call and cleared at its start, which is why getDurationString is
     * synchronized.
     */
    private val strings = ArrayList<String>(3)

    @Synchronized
    protected fun getDurationString(period: Period, useEmptyZero: Boolean): String {
        strings.clear()

        var duration = period.toStandardDuration()
        val minutes = period.minutes
        val seconds = period.seconds

        if (period.hours > 0) {
            addString(duration)
        }

        if (minutes > 0) {
            // The first piece added is formatted from the whole duration, later pieces from their
            // own field only. For example, 65000 ms gives a piece from 65 s, then one from 5 s.
            duration = if (strings.isEmpty()) duration else Duration.standardMinutes(minutes.toLong())
            addString(duration)
        }

        if (seconds > 0) {
            duration = if (strings.isEmpty()) duration else Duration.standardSeconds(seconds.toLong())
            addString(duration)
        }
        // With useEmptyZero, a period under one second still gives a zero text instead of nothing.
        if (useEmptyZero && strings.isEmpty()) {
            addString(Duration.ZERO)
        }
        return StringUtil.join(strings, ' ')
    }

    // While the view has accessibility focus, only changes of at least ACCESSIBILITY_THRESHOLD seconds count.
    protected fun isNewPeriod(oldPeriod: Period, newPeriod: Period): Boolean {
        // For example, with focus a move from 10 s to 15 s is not new, since 5 < 7. Without focus,
        // any change of second counts, and milliseconds never do.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && view.isAccessibilityFocused) {
            // The whole periods are compared in seconds.
            Math.abs(oldPeriod.toStandardDuration().standardSeconds - newPeriod.toStandardDuration().standardSeconds) >=
                TimeLayoutListener.ACCESSIBILITY_THRESHOLD
        } else !(oldPeriod.hours == newPeriod.hours
                && oldPeriod.minutes == newPeriod.minutes
                && oldPeriod.seconds == newPeriod.seconds)
    }

    private fun addString(duration: Duration) {
        strings.add(DateUtils.formatDuration(view.context, duration).toString())
    }

    companion object {
        private val ACCESSIBILITY_THRESHOLD = 7
    }
}
