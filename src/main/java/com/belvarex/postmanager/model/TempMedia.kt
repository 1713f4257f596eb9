package com.belvarex.postmanager.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.belvarex.foundation.ui.util.convertDPToPixels
import com.belvarex.postmanager.helpers.ImageHelper
import com.belvarex.postmanager.helpers.VideoHelper
import com.belvarex.storage.getVideoThumbnail

/**
 * Given the path to a video, whether a video is being uploaded and the media thumbnail crop data
 * extract the video thumbnail for loading onto the screen to show to the user.
 *
 * The [mediaUrl], [mediaDuration] and [cropData] is stored for the screen and only extracted on
 * request.
 */
class TempMedia(
    private val context: Context,
    private val mediaUrl: Uri?,
    private val mediaDuration: Long?,
    private val isUploadingVideo: Boolean,
    private val cropData: CropData
) {

    /**
     * Cached so both thumbnail variants share one extraction; a null result is not cached and is
     * retried on the next call.
     */
    private var thumbnailBitmap: Bitmap? = null

    private fun getThumbnailBitmap() =
        thumbnailBitmap ?: run {
            thumbnailBitmap = mediaUrl?.getVideoThumbnail(
                context, cropData.cropX, cropData.cropY, cropData.width
            )
            thumbnailBitmap
        }

    fun getMediaThumbnail(): Drawable? = extractMediaThumbnail(false)

    fun getMediaProgressThumbnail(): Drawable? = extractMediaThumbnail(true)

    private fun extractMediaThumbnail(isProgressThumbnail: Boolean): Drawable? {
        var mediaDrawable: RoundedBitmapDrawable? = null
        if (isUploadingVideo) {
            val thumbnail = getThumbnailBitmap()
            if (thumbnail != null) {
                // The progress thumbnail gets a lighter gradient, 0.5 against 0.65.
                val gradientTransparency = if (isProgressThumbnail) 0.5f else 0.65f
                val bitmap = ImageHelper.addGradient(context, thumbnail, gradientTransparency)

                val bitmapResized = ImageHelper.getScaledImageThumbnail(context, bitmap)

                mediaDrawable = RoundedBitmapDrawableFactory.create(
                    context.resources, bitmapResized
                )

                // Ten dp of rounding, converted to pixels for the current screen density.
                mediaDrawable.cornerRadius = context.convertDPToPixels(10)
            }
        }
        // Null when no video is uploading or no thumbnail could be extracted.
        return mediaDrawable
    }

    fun getMediaLength() = extractMediaLength()

    /**
     * Only formatted while a video upload is in progress and a duration is known; otherwise null.
     */
    private fun extractMediaLength(): String? {
        return if (isUploadingVideo && mediaDuration != null) {
            VideoHelper.getVideoLength(mediaDuration)
        } else null
    }
}
