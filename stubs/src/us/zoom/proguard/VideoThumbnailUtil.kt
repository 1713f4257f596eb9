// Stand-in for the meeting SDK's chat client (not rebuilt): writes a video's first frame as a JPEG thumbnail of at most this size.
package us.zoom.proguard

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import java.io.File

object VideoThumbnailUtil {
    @JvmStatic
    fun createThumbnail(video: String, thumbnail: String, maxWidth: Int, maxHeight: Int, quality: Int): Boolean =
        runCatching {
            val retriever = MediaMetadataRetriever()
            val frame = try {
                retriever.setDataSource(video)
                retriever.frameAtTime
            } finally {
                retriever.release()
            } ?: return false
            val scale = minOf(1f, maxWidth.toFloat() / frame.width, maxHeight.toFloat() / frame.height)
            val scaled = Bitmap.createScaledBitmap(frame, (frame.width * scale).toInt().coerceAtLeast(1),
                (frame.height * scale).toInt().coerceAtLeast(1), true)
            File(thumbnail).outputStream().use { scaled.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        }.getOrDefault(false)
}
