/*
 * Bitmap helpers for thumbnails: one scales a bitmap to a square sized by a dimension resource,
 * the other paints a gradient over a bitmap's lower part.
 */
package com.belvarex.postmanager.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.belvarex.postmanager.R

object ImageHelper {

    fun getScaledImageThumbnail(context: Context, thumbnail: Bitmap): Bitmap {
        val thumbDimension = context.resources.getDimensionPixelSize(R.dimen.community_share_post_thumbnail)
        return Bitmap.createScaledBitmap(thumbnail, thumbDimension, thumbDimension, true)
    }

    fun addGradient(context: Context, bitmap: Bitmap, gradientHeightFactor: Float): Bitmap {
        // The canvas draws straight into the passed bitmap, so that bitmap must be mutable and is
        // returned changed.
        val canvas = Canvas(bitmap)
        val gradientDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.video_thumbnail_gradient)

        // A factor of 0.6 on a 1000-pixel-high bitmap starts the gradient at row 600, and it runs
        // to the bottom edge.
        val gradientHeight = (gradientHeightFactor * bitmap.height).toInt()
        gradientDrawable?.setBounds(0, gradientHeight, bitmap.width, bitmap.height)

        gradientDrawable?.draw(canvas)
        return bitmap
    }
}
