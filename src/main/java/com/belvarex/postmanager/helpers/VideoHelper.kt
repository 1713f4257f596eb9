/*
 * Video helpers built on MediaMetadataRetriever. retrieve opens a retriever for a uri, runs a read
 * lambda and releases the retriever; a missing context or uri, or any RuntimeException, gives
 * null. The duration and thumbnail readers go through it. Separately, getVideoLength formats
 * milliseconds as minutes:seconds, and getFile turns a uri into a File.
 */
package com.belvarex.postmanager.helpers

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.belvarex.community.connect.media.model.CropData
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

object VideoHelper {

    @JvmStatic
    fun getVideoLength(videoDuration: Long): String {
        // For 125000 ms, seconds is 125 and minutes is 2, so the result is 2:05. Minutes are not
        // wrapped at 60, so 3725000 ms gives 62:05.
        val durationSeconds: Long = TimeUnit.MILLISECONDS.toSeconds(videoDuration)
        val durationMinutes: Long = TimeUnit.MILLISECONDS.toMinutes(videoDuration)
        val formattedSec = durationSeconds % 60
        val formattedMin = String.format(
                Locale.getDefault(),
                "%01d",
                durationMinutes
        )
        val formattedSecString = String.format(
                Locale.getDefault(),
                "%02d",
                formattedSec
        )
        return "$formattedMin:$formattedSecString"
    }

    /** The video's length in milliseconds, 0 when it cannot be read. */
    @JvmStatic
    fun getVideoDuration(context: Context?, uri: Uri?): Long = retrieve(context, uri) {
        it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
    } ?: 0L

    /** The first frame, cut to the crop's square (kept inside the frame). */
    @JvmStatic
    fun createThumbnail(context: Context?, uri: Uri?, cropData: CropData?): Bitmap? = retrieve(context, uri) { retriever ->
        retriever.getFrameAtTime(0)?.let { frame ->
            if (cropData == null) return@let frame
            // The side is the smallest of the crop's sides and the frame's sides. coerceIn then
            // shifts the corner so the square stays inside the frame. For example, a 640 crop at x
            // 500 in a 1000 by 720 frame keeps size 640, and x is clamped to 360.
            val size = minOf(cropData.width, cropData.height, frame.width.toFloat(), frame.height.toFloat()).toInt()
            val x = cropData.cropX.toInt().coerceIn(0, frame.width - size)
            val y = cropData.cropY.toInt().coerceIn(0, frame.height - size)
            if (size > 0) Bitmap.createBitmap(frame, x, y, size, size) else frame
        }
    }

    /** A file for the video: its own path, or a copy in the cache of a content provider's video. */
    @JvmStatic
    fun getFile(context: Context, uri: Uri?): File {
        // A null uri, or one with any other scheme, is used through its path directly, and nothing
        // is copied.
        if (uri?.scheme != ContentResolver.SCHEME_CONTENT) return File(uri?.path ?: "")
        // Uris that share a last segment reuse one cache file, and each call overwrites it.
        val file = File(context.cacheDir, uri.lastPathSegment ?: "video")
        context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    @JvmStatic
    fun getExtension(file: File): String = file.extension

    private fun <T> retrieve(context: Context?, uri: Uri?, read: (MediaMetadataRetriever) -> T?): T? {
        if (context == null || uri == null) return null
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, uri)
            read(retriever)
        } catch (e: RuntimeException) {
            null
        } finally {
            // The retriever is released on both success and failure, after read has produced its
            // value.
            retriever.release()
        }
    }
}
