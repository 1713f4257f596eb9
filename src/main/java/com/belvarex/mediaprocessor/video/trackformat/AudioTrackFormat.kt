package com.belvarex.mediaprocessor.video.trackformat

/** An audio track: its channels, sampling rate, bitrate and duration. */
class AudioTrackFormat(
    index: Int,
    mimeType: String,
    val channelCount: Int,
    val samplingRate: Int,
    val bitrate: Int,
    val duration: Long
) : MediaTrackFormat(index, mimeType)
