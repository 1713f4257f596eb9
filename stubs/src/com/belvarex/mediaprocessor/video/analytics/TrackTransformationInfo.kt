// Stand-in for LiTr's per-track report (LiTr is not served by the registry).
package com.belvarex.mediaprocessor.video.analytics

import android.media.MediaFormat

/** What was done to one track: its source and target formats, the samples copied and the time taken. */
class TrackTransformationInfo(
    val sourceFormat: MediaFormat?,
    val targetFormat: MediaFormat?,
    val samplesCopied: Int,
    val durationMs: Long
)
