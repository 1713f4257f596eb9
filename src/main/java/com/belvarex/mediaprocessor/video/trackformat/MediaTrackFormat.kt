package com.belvarex.mediaprocessor.video.trackformat

/** One track of a source video as `VideoCropUseCase` reads it: its index in the source and its mime type. */
open class MediaTrackFormat(val index: Int, val mimeType: String)
