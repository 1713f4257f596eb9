/*
 * Draws a string in a vertical two-color gradient with a flame drawable after it, all into one new
 * bitmap. createStreakBitmap measures the text, has getBitmapFromDrawable rasterize the flame at
 * half the text size, and sizes the bitmap to fit both. It then draws the text first and the flame
 * over it.
 */
package com.belvarex.widget.streaks.ui.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable

import com.belvarex.widget.R

import timber.log.Timber

object StreaksBitmapCreator {
    fun createStreakBitmap(
        context: Context,
        streakText: String,
        textSize: Float,
        flameOffsetX: Float = 10f,
        flameOffsetY: Float = 0f
    ): Bitmap {
        // At textSize 40 the flame is 20 px tall and 13 px wide, since 20 × 0.684 truncates to 13.
        val flameSize = textSize * 0.5
        val textColors = intArrayOf(
            context.getColor(R.color.coral_600),
            context.getColor(R.color.yellow_300)
        )
        val flameBitmap =
            getBitmapFromDrawable(
                context.getDrawable(R.drawable.ic_flame),
                width = (flameSize * 0.68421052631f).toInt(),
                height = (flameSize).toInt()
            )
        val paint = Paint().apply {
            this.textSize = textSize
        }
        val textBounds = Rect()
        paint.getTextBounds(streakText, 0, streakText.length, textBounds)
        val textWidth = textBounds.width().toFloat()
        val textHeight = textBounds.height().toFloat()
        val paddingTop = textSize * 0.2f

        // Width is the text plus the flame; height is the taller of the two plus 0.2 × textSize,
        // which is 8 px at textSize 40.
        val bitmap = Bitmap.createBitmap(
            (textWidth + flameBitmap.width).toInt(),
            maxOf(
                textHeight.toInt(),
                flameBitmap.height
            ) + paddingTop.toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Runs from yellow_300 at y = -20 down to coral_600 at textHeight + paddingTop, and is
        // clamped past both ends.
        val gradient = LinearGradient(
            0f,
            -20f,
            0f,
            textHeight + paddingTop,
            textColors[1],
            textColors[0],
            Shader.TileMode.CLAMP
        )

        // Draw text
        paint.apply {
            isAntiAlias = true
            shader = gradient
            style = Paint.Style.FILL
        }
        canvas.drawText(streakText, 0f, textHeight, paint)
        // The flame is shifted left by a tenth of the text size when the text has more than one character
        val baseFlameOffsetX = textSize * 0.1f
        // For "12" at textSize 40 the flame overlaps the text by 4 px; a single character gets no
        // overlap.
        val adjustedFlameOffsetX = if (streakText.length > 1) baseFlameOffsetX else 0f
        val adjustedFlameX = 0f + textWidth - adjustedFlameOffsetX
        // Bottom-aligns the flame with the text baseline; a flame taller than the text gets a
        // negative y and is clipped at the top.
        val adjustedFlameY = textHeight - flameBitmap.height
        Timber.tagged("StreaksBitmapCreator").debug { "textWidth: $textWidth, flameX: $adjustedFlameX, flameOffsetX: $baseFlameOffsetX, adjustedFlameOffsetX: $adjustedFlameOffsetX" }
        // Draw flame
        canvas.drawBitmap(flameBitmap, adjustedFlameX, adjustedFlameY, null)
        return bitmap
    }

    private fun getBitmapFromDrawable(
        drawable: Drawable?,
        width: Int,
        height: Int
    ): Bitmap {
        if (drawable == null) {
            throw IllegalArgumentException("Drawable not found")
        }
        // createBitmap rejects a zero size, so a textSize below about 3 truncates the flame width
        // to 0 and throws here.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.apply {
            setBounds(0, 0, canvas.width, canvas.height)
        }.draw(canvas)
        return bitmap
    }
}
