/*
 * Stand-in for ExoMedia 3/4's time formatting helper (com.devbrackets.android:exomedia 3.x/4.x is
 * not served), written from its callers.
 */
package com.devbrackets.android.exomedia.util

import java.util.Locale

object TimeFormatUtil {
    /** "m:ss" below an hour, "h:mm:ss" from an hour on; "--:--" for a negative time. */
    @JvmStatic
    fun formatMs(milliseconds: Long): String {
        if (milliseconds < 0) return "--:--"
        val totalSeconds = milliseconds / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds / 60 % 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%d:%02d", minutes, seconds)
        }
    }
}
