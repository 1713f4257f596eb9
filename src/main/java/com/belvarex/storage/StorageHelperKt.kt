/*
 * Reads a video's duration and a square thumbnail from a content URI, and supplies the name checks
 * StorageHelper uses to find its temp files.
 */
@file:JvmName("StorageHelperKt")

package com.belvarex.storage

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import java.io.File

fun Uri.getVideoDuration(context: Context): String {
    MediaMetadataRetriever().run {
        // The retriever is released before returning, even if setDataSource or extraction
        // throws.
        val duration = try {
            setDataSource(context, this@getVideoDuration)
            extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        } finally {
            release()
        }
        // The duration is the metadata string in milliseconds, or "0" when the source reports
        // none.
        return duration ?: "0"
    }
}

fun Uri.getVideoThumbnail(context: Context, cropX: Float, cropY: Float, width: Float): Bitmap {
    MediaMetadataRetriever().run {
        val frameAtTime = try {
            setDataSource(context, this@getVideoThumbnail)
            // Throws NullPointerException when no frame can be retrieved.
            frameAtTime!!
        } finally {
            release()
        }

        // Scales on-screen crop offsets to frame pixels, where width is the displayed width. A
        // 1920x1080 frame shown 960 wide gives ratio 2, so crop (300, 50) becomes (600, 100) with
        // side 1080; since 100 + 1080 exceeds 1080, Y falls back to 0.
        val ratio = frameAtTime.width / width

        val correctedX = (cropX * ratio).toInt()
        val correctedY = (cropY * ratio).toInt()

        val nearlySquareSize = frameAtTime.width.coerceAtMost(frameAtTime.height)

        val finalX = if (correctedX + nearlySquareSize > frameAtTime.width) {
            0
        } else {
            correctedX
        }
        val finalY = if (correctedY + nearlySquareSize > frameAtTime.height) {
            0
        } else {
            correctedY
        }
        return Bitmap.createBitmap(frameAtTime, finalX, finalY, nearlySquareSize, nearlySquareSize)
            .copy(Bitmap.Config.ARGB_8888, true)
    }
}

/**
 * Matches the prefix anywhere in the name, ignoring case.
 */
internal fun File.isNowAndThenImageFile() = name.contains("ww_now_then_image_", ignoreCase = true)

private fun File.isCropVideoTempFile(): Boolean = name.contains("ww_cropped_video_", ignoreCase = true)

internal fun File.isCropFile(): Boolean = name.contains("ww_cropped_image_", ignoreCase = true) || isCropVideoTempFile()
