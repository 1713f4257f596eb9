// Stand-in for LiTr's MediaTransformer (LiTr, the transcoding engine, is not served by the registry).
// An engine: it runs each request on a worker thread and copies every source track's samples into
// the target as they are (no decoding, cropping or re-encoding), telling the listener on the main
// thread when it starts, how far it is (in steps of 1/granularity) and how it ended.
package com.belvarex.mediaprocessor.video

import android.content.Context
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.belvarex.mediaprocessor.video.analytics.TrackTransformationInfo
import java.nio.ByteBuffer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class MediaTransformer(context: Context) {
    private val mainHandler = Handler(context.mainLooper ?: Looper.getMainLooper())
    private val executor: ExecutorService =
        Executors.newSingleThreadExecutor { Thread(it, "MediaTransformer").apply { isDaemon = true } }

    fun transform(
        requestId: String,
        trackTransforms: List<TrackTransform>,
        listener: TransformationListener,
        granularity: Int
    ) {
        executor.execute {
            val infos = ArrayList<TrackTransformationInfo>(trackTransforms.size)
            mainHandler.post { listener.onStarted(requestId) }
            try {
                trackTransforms.forEach { it.mediaTarget.addTrack(it.mediaSource.getTrackFormat(it.sourceTrack), it.targetTrack) }
                var reported = 0
                trackTransforms.forEachIndexed { index, transform ->
                    infos += copyTrack(transform) { fraction ->
                        val step = ((index + fraction) / trackTransforms.size * granularity).toInt()
                        if (granularity > 0 && step > reported) {
                            reported = step
                            val progress = step.toFloat() / granularity
                            mainHandler.post { listener.onProgress(requestId, progress) }
                        }
                    }
                }
                release(trackTransforms)
                mainHandler.post { listener.onCompleted(requestId, infos) }
            } catch (e: Exception) {
                runCatching { release(trackTransforms) }
                mainHandler.post { listener.onError(requestId, e, infos) }
            }
        }
    }

    private fun copyTrack(transform: TrackTransform, onFraction: (Float) -> Unit): TrackTransformationInfo {
        val start = SystemClock.elapsedRealtime()
        val source = transform.mediaSource
        val sourceFormat = source.getTrackFormat(transform.sourceTrack)
        val duration = if (sourceFormat.containsKey(MediaFormat.KEY_DURATION)) sourceFormat.getLong(MediaFormat.KEY_DURATION) else -1L
        val size = if (sourceFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) sourceFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) else 1 shl 20
        val buffer = ByteBuffer.allocate(size)
        val info = MediaCodec.BufferInfo()
        var samples = 0
        source.selectTrack(transform.sourceTrack)
        while (true) {
            buffer.clear()
            val length = source.readSampleData(buffer, 0)
            if (length < 0) break
            info.set(0, length, source.sampleTime, source.sampleFlags)
            transform.mediaTarget.writeSampleData(transform.targetTrack, buffer, info)
            samples++
            if (duration > 0) onFraction((info.presentationTimeUs.toFloat() / duration).coerceIn(0f, 1f))
            if (!source.advance()) break
        }
        onFraction(1f)
        return TrackTransformationInfo(sourceFormat, transform.targetFormat, samples, SystemClock.elapsedRealtime() - start)
    }

    private fun release(trackTransforms: List<TrackTransform>) {
        trackTransforms.map { it.mediaSource }.distinct().forEach { it.release() }
        trackTransforms.map { it.mediaTarget }.distinct().forEach { it.release() }
    }
}
