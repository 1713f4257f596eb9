// Stand-in for LiTr's media target contract (LiTr is not served by the registry).
package com.belvarex.mediaprocessor.video.io

import android.media.MediaCodec
import android.media.MediaFormat
import java.nio.ByteBuffer

/** Where the samples of the tracks go. */
interface MediaTarget {
    val outputFilePath: String
    /** Adds the target track [targetTrack] in [format]. */
    fun addTrack(format: MediaFormat, targetTrack: Int)
    fun writeSampleData(targetTrack: Int, buffer: ByteBuffer, info: MediaCodec.BufferInfo)
    fun release()
}
