package com.belvarex.postmanager.helpers

import java.util.Locale
import java.util.concurrent.TimeUnit

object VideoHelper {

    /**
     * Formats milliseconds as minutes:seconds, e.g. 125000 gives "2:05"; minutes are not wrapped
     * into hours.
     */
    fun getVideoLength(videoDuration: Long): String {
        val durationSeconds: Long = TimeUnit.MILLISECONDS.toSeconds(videoDuration)
        val durationMinutes: Long = TimeUnit.MILLISECONDS.toMinutes(videoDuration)
        val formattedSec = durationSeconds % 60
        val formattedMin = String.format(
                Locale.getDefault(),
                "%01d",
                durationMinutes
        )
        val formattedSecString = String.format(
                Locale.getDefault(),
                "%02d",
                formattedSec
        )
        return "$formattedMin:$formattedSecString"
    }
}
