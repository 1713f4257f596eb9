/*
 * Converts millisecond counts to clock-style duration text or to whole seconds.
 */
package com.belvarex.audioplayer.utils

fun Long.millisToFormattedDuration() = when {
    this < 0 -> "--:--"
    else -> {
        val secondsLeft = this % 60000 / 1000
        val minutesLeft = this % 3600000 / 60000
        // Hours wrap at 24, so whole days are dropped; for example, 3,723,000 ms gives 1:02:03 and
        // 90,000 ms gives 01:30.
        val hoursLeft = this % 86400000 / 3600000

        when {
            hoursLeft > 0 -> String.format("%d:%02d:%02d", hoursLeft, minutesLeft, secondsLeft)
            else -> String.format("%02d:%02d", minutesLeft, secondsLeft)
        }
    }
}

fun Long.millisToSeconds() = this / 1000
