package com.belvarex.audioplayer.model

/** The playing track's position and duration (ms) and how much of it is buffered (percent). */
data class MediaMetadataModel(
    val progress: Long = 0L,
    val duration: Long = 0L,
    val bufferPercentage: Int = 0
)
