/*
 * Loads an image from a content Uri into a CropperView and fits it to the crop window. The Uri is
 * read twice: first only the header, to pick a power-of-two sample size against the 1024 pixel
 * limits, then the full decode at that size, after which ImageHelper's rotated copy is preferred.
 * The view's zoom levels are then set from the crop window size in Edge, and the image is zoomed
 * to the minimum around a focal point taken from the dividers. An IOException while reading, or a
 * decode that yields no bitmap, makes loadInto return false.
 */
package com.belvarex.community.connect.posting.gallery.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.Log
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.belvarex.community.common.helpers.image.ImageHelper
import com.belvarex.community.connect.cropmedia.cropoverlay.edge.Edge
import com.belvarex.community.connect.cropmedia.customcropper.CropperView
import java.io.IOException
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.round
import timber.log.Timber

class CropperViewImageLoader {

    /**
     * Load a CropperView from a local source
     *
     * @return true if the image loaded successfully, false otherwise
     */
    fun loadInto(cropperView: CropperView, mediaUri: Uri, focalXDivider: Int = 2, focalYDivider: Int = 2): Boolean {
        // An empty Uri returns false before the content resolver is touched.
        if (mediaUri == Uri.EMPTY) {
            return false
        }

        val context = cropperView.context
        val bitmap = getBitmap(context, mediaUri)
        var result = false
        if (bitmap != null) {

            // 1. Wrap the image for the CropperView
            val bmpDrawable = BitmapDrawable(cropperView.resources, bitmap)

            // 2.  Set min, medium, and max scaling values based on image width and height
            val cropWindowWidth = Edge.width
            val cropWindowHeight = Edge.height
            // A 2000x1000 landscape bitmap in a 600x600 window takes the height branch, (600 + 1)
            // / 1000 = 0.601, so the image is about 601 pixels high, and the medium and maximum
            // scales become about 0.90 and 1.20.
            val fixedScale = getMinImageScale(bitmap.width, bitmap.height, cropWindowWidth, cropWindowHeight)

            cropperView.minimumScale = fixedScale
            cropperView.mediumScale = fixedScale * 1.5f
            cropperView.maximumScale = fixedScale * 2

            // The zoom that follows uses the window size divided by the dividers as its focal
            // point, so the default of 2 gives the window centre, such as (300, 300) for a 600x600
            // window, with no animation.
            cropperView.setImageDrawable(bmpDrawable)

            // 3. Scale and position image to center on existing crop window
            cropperView.setScale(
                fixedScale, cropWindowWidth / focalXDivider.toFloat(),
                cropWindowHeight / focalYDivider.toFloat(), false
            )

            result = true
        }

        return result
    }

    @Suppress("TooGenericExceptionCaught")
    private fun getBitmap(context: Context, mediaItem: Uri): Bitmap? {
        var bitmap: Bitmap? = null
        // Only IOException is caught; a decode that returns null passes through as null.
        try {
            bitmap = createBitmap(context, mediaItem)
        } catch (exception: IOException) {
            val tree = Timber.tagged("CropperViewImageLoader")
            if (tree.isLoggable(Log.ERROR, null)) {
                tree.rawLog(Log.ERROR, null, exception, "CropperViewImageLoader, getBitmap")
            }
        }
        return bitmap
    }

    private fun createBitmap(
        context: Context,
        uri: Uri
    ): Bitmap? {
        return context.contentResolver.openInputStream(uri).use { inputStream ->
            val options = BitmapFactory.Options()
            // getImageScaleForBE opens, reads and closes its own stream, so this stream is still
            // unread when it is decoded.
            options.inSampleSize = getImageScaleForBE(context, uri)

            val bitmap = BitmapFactoryInstrumentation.decodeStream(inputStream, null, options)

            // Prefer the rotated image, fall back to the decoded one
            ImageHelper.rotateImage(bitmap, uri, context) ?: bitmap
        }
    }

    private fun getImageScaleForBE(context: Context, uri: Uri): Int =
        context.contentResolver.openInputStream(uri)?.use { inputStream ->

            // HEADER ONLY - calculate scaling factor w/out loading the bitmap into memory
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactoryInstrumentation.decodeStream(inputStream, null, options)

            // A header that can't be read leaves outWidth and outHeight at -1, so the sample size
            // stays 1. For 4000x3000, the ratio is 1024 / 4000 = 0.256 and log2(1 / 0.256) = 1.97
            // rounds to 2, giving a sample of 4 and a 1000x750 image. Because the exponent is
            // rounded, a 1400 pixel side rounds to 0 and is decoded at full size.
            if (options.outHeight > imageHeight || options.outWidth > imageWidth) {
                val largestSize = max(options.outWidth, options.outHeight)
                val ratio = imageWidth.toDouble() / largestSize
                return 2.0.pow(round(ln(ratio) / ln(0.5))).toInt()
            }
            return 1
        } ?: 1

    /**
     * @return returns initial/default scale for image to set for center crop displaying.
     */
    private fun getMinImageScale(
        bitmapWidth: Int,
        bitmapHeight: Int,
        cropWindowWidth: Float,
        cropWindowHeight: Float
    ): Float =
        if (bitmapHeight > bitmapWidth) {
            (cropWindowWidth + 1f) / bitmapWidth
        } else {
            (cropWindowHeight + 1f) / bitmapHeight
        }
}
