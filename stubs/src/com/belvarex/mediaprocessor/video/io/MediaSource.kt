// Stand-in for LiTr's media source contract (LiTr is not served by the registry).
package com.belvarex.mediaprocessor.video.io

import android.media.MediaFormat
import java.nio.ByteBuffer

/** Where the samples of the tracks come from. */
interface MediaSource {
    val trackCount: Int
    fun getTrackFormat(track: Int): MediaFormat
    fun selectTrack(track: Int)
    /** The bytes of the current sample of the selected track, or -1 at its end. */
    fun readSampleData(buffer: ByteBuffer, offset: Int): Int
    val sampleTime: Long
    val sampleFlags: Int
    fun advance(): Boolean
    fun release()
}
