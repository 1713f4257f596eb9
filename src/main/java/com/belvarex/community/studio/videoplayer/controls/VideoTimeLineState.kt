package com.belvarex.community.studio.videoplayer.controls

/**
 * Data class for holding return values from ExoPlayer for current position, duration and buffered
 * position.
 */
data class VideoTimeLineState(
    val currentPosition: Long = 0L,
    val duration: Long = 0L,
    val bufferedPosition: Long = 0L
)
