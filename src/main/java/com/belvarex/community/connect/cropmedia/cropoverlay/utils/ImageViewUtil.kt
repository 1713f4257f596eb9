package com.belvarex.community.connect.cropmedia.cropoverlay.utils

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import kotlin.math.roundToInt

object ImageViewUtil {

    /**
     * Get the rectangle for the bitmap within the ImageView (not the entire ImageView).
     * Only works for ImageView.ScaleType.CENTER_INSIDE.
     *
     * @param bitmap The bitmap within the ImageView.
     * @param view The ImageView.
     * @return The bounds of the bitmap inside the view.
     */
    fun getBitmapRectCenterInside(bitmap: Bitmap, view: View): Rect =
        getBitmapRectCenterInsideHelper(
            bitmap.width,
            bitmap.height,
            view.width,
            view.height
        )

    /**
     * Computes the bounds of a bitmap scaled down to fit inside a view of the given size.
     */
    private fun getBitmapRectCenterInsideHelper(
        bitmapWidth: Int,
        bitmapHeight: Int,
        viewWidth: Int,
        viewHeight: Int
    ): Rect {
        // A side that already fits gets an infinite ratio, so the smaller ratio always picks a
        // side that must shrink. The bitmap is never scaled up.
        val widthRatio =
            if (viewWidth < bitmapWidth) {
                viewWidth.toDouble() / bitmapWidth
            } else {
                Double.POSITIVE_INFINITY
            }
        val heightRatio =
            if (viewHeight < bitmapHeight) {
                viewHeight.toDouble() / bitmapHeight
            } else {
                Double.POSITIVE_INFINITY
            }

        val scaledBitmapWidth: Double
        val scaledBitmapHeight: Double

        // Both sides fit, so the bitmap keeps its own size and is centered by the letterbox branch
        // below.
        if (widthRatio == Double.POSITIVE_INFINITY && heightRatio == Double.POSITIVE_INFINITY) {
            // The bitmap fits inside the ImageView; no scaling.
            scaledBitmapHeight = bitmapHeight.toDouble()
            scaledBitmapWidth = bitmapWidth.toDouble()
        } else if (widthRatio <= heightRatio) {
            // Scale the bitmap based on width.
            scaledBitmapWidth = viewWidth.toDouble()
            scaledBitmapHeight = bitmapHeight * scaledBitmapWidth / bitmapWidth
        } else {
            // Scale the bitmap based on height.
            scaledBitmapHeight = viewHeight.toDouble()
            scaledBitmapWidth = bitmapWidth * scaledBitmapHeight / bitmapHeight
        }

        val left: Int
        val top: Int

        if (scaledBitmapWidth == viewWidth.toDouble()) {
            // The bitmap fits horizontally; no horizontal padding.
            left = 0
            // Continuing the example: top = (1000 - 500) / 2 = 250, giving Rect(0, 250, 1000,
            // 750).
            top = ((viewHeight - scaledBitmapHeight) / 2).roundToInt()
        } else if (scaledBitmapHeight == viewHeight.toDouble()) {
            // The bitmap fits vertically; no vertical padding.
            left = ((viewWidth - scaledBitmapWidth) / 2).roundToInt()
            top = 0
        } else {
            // The bitmap is letterboxed.
            left = ((viewWidth - scaledBitmapWidth) / 2).roundToInt()
            top = ((viewHeight - scaledBitmapHeight) / 2).roundToInt()
        }

        // Sizes are rounded up, so a fractional scaled size never loses its last partial pixel.
        return Rect(
            left, top, left + Math.ceil(scaledBitmapWidth).toInt(),
            top + Math.ceil(scaledBitmapHeight).toInt()
        )
    }
}
