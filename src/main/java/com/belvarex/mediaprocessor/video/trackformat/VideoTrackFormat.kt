package com.belvarex.mediaprocessor.video.trackformat

/** A video track: its crop origin, size, bitrate, frame rate, key-frame interval, duration and rotation. */
class VideoTrackFormat(
    index: Int,
    mimeType: String,
    val cropX: Int,
    val cropY: Int,
    val width: Int,
    val height: Int,
    val bitrate: Int,
    val frameRate: Int,
    val keyFrameInterval: Int,
    val duration: Long,
    val rotation: Int
) : MediaTrackFormat(index, mimeType)
