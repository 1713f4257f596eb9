// Stand-in for LiTr's muxer target (LiTr is not served by the registry): writes the tracks to an
// MP4 file through the platform's MediaMuxer, started once all of them are added.
package com.belvarex.mediaprocessor.video.io

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import com.belvarex.mediaprocessor.video.exception.MediaTargetException
import java.io.IOException
import java.nio.ByteBuffer

class MediaMuxerMediaTarget(
    override val outputFilePath: String,
    private val trackCount: Int,
    orientationHint: Int,
    outputFormat: Int
) : MediaTarget {
    private val muxer: MediaMuxer = try {
        MediaMuxer(outputFilePath, outputFormat)
    } catch (e: IOException) {
        throw MediaTargetException("Cannot write $outputFilePath", e)
    }
    private val muxerTracks = IntArray(trackCount) { -1 }
    private var added = 0
    private var started = false

    init {
        muxer.setOrientationHint(orientationHint)
    }

    override fun addTrack(format: MediaFormat, targetTrack: Int) {
        muxerTracks[targetTrack] = muxer.addTrack(format)
        if (++added == trackCount) {
            muxer.start()
            started = true
        }
    }

    override fun writeSampleData(targetTrack: Int, buffer: ByteBuffer, info: MediaCodec.BufferInfo) {
        check(started) { "Not all $trackCount tracks were added" }
        muxer.writeSampleData(muxerTracks[targetTrack], buffer, info)
    }

    override fun release() {
        if (started) muxer.stop()
        muxer.release()
    }
}
