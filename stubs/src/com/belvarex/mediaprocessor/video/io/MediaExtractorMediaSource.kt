// Stand-in for LiTr's extractor source (LiTr is not served by the registry): reads a uri's tracks
// through the platform's MediaExtractor.
package com.belvarex.mediaprocessor.video.io

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import com.belvarex.mediaprocessor.video.exception.MediaSourceException
import java.io.IOException
import java.nio.ByteBuffer

class MediaExtractorMediaSource(context: Context, uri: Uri) : MediaSource {
    private val extractor = MediaExtractor()

    init {
        try {
            extractor.setDataSource(context, uri, null)
        } catch (e: IOException) {
            extractor.release()
            throw MediaSourceException("Cannot read $uri", e)
        }
    }

    override val trackCount: Int get() = extractor.trackCount
    override fun getTrackFormat(track: Int): MediaFormat = extractor.getTrackFormat(track)
    private var selected = -1

    override fun selectTrack(track: Int) {
        if (selected >= 0) extractor.unselectTrack(selected)
        extractor.selectTrack(track)
        selected = track
        extractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
    }
    override fun readSampleData(buffer: ByteBuffer, offset: Int): Int = extractor.readSampleData(buffer, offset)
    override val sampleTime: Long get() = extractor.sampleTime
    override val sampleFlags: Int get() = extractor.sampleFlags
    override fun advance(): Boolean = extractor.advance()
    override fun release() = extractor.release()
}
