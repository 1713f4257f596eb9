/*
 * Stand-in for the PlaylistCore library (com.devbrackets.android:playlistcore is not served),
 * written from its callers in com.belvarex.foundation.audio:  playback state and progress values.
 */
package com.devbrackets.android.playlistcore.data

/** The states a playlist's playback goes through. */
enum class PlaybackState {
    RETRIEVING, PREPARING, PLAYING, PAUSED, SEEKING, STOPPED, ERROR
}

/** Position and duration in milliseconds, and the buffered share in percent (0..100). */
class MediaProgress(val position: Long, val bufferPercent: Int, val duration: Long) {
    /** The buffered share as a fraction, 0.0..1.0. */
    val bufferPercentFloat: Float
        get() = bufferPercent.coerceIn(0, MAX_BUFFER_PERCENT) / MAX_BUFFER_PERCENT.toFloat()

    companion object {
        const val MAX_BUFFER_PERCENT = 100
    }
}
