/*
 * The builder holds one corner radius, and build fixes it into a Transformation. transform draws
 * the source through a clamped BitmapShader as a rounded rectangle onto a new ARGB_8888 bitmap of
 * the same size. The pixels outside the rounded corners stay transparent.
 */
package com.belvarex.community.common.customcontrols.imageviews.roundedimageview

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Builds a Picasso transformation that draws the loaded image with rounded corners.
 */
class RoundedTransformationBuilder {
    private var cornerRadius = 0f

    /**
     * The corners' radius, in pixels.
     */
    fun cornerRadius(radius: Float) = apply { cornerRadius = radius }

    fun build(): Transformation {
        // Copied to a local so that later cornerRadius calls on the builder do not change a
        // transformation that is already built.
        val radius = cornerRadius
        return object : Transformation {
            override fun transform(source: Bitmap): Bitmap {
                val rounded = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                }
                Canvas(rounded).drawRoundRect(RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()), radius, radius, paint)
                // Picasso expects the source to be recycled when a new bitmap is returned, so the
                // source must not be touched after this.
                source.recycle()
                return rounded
            }

            /**
             * Picasso caches results by this key, so each radius gets its own entry, for example
             * rounded(radius=8.0).
             */
            override fun key(): String = "rounded(radius=$radius)"
        }
    }
}
