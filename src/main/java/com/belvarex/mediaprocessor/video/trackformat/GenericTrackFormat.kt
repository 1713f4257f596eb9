package com.belvarex.mediaprocessor.video.trackformat

/** A track that is neither video nor audio (subtitles, metadata). */
class GenericTrackFormat(index: Int, mimeType: String) : MediaTrackFormat(index, mimeType)
