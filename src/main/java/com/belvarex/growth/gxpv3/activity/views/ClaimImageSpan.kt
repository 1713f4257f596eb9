/*
 * Draws an image span's drawable 16 px right of its origin and shifted against the paint's font
 * metrics. The drawable is held through a weak reference, so it is reused between draws and
 * fetched again only after it has been collected.
 */
package com.belvarex.growth.gxpv3.activity.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import java.lang.ref.WeakReference

class ClaimImageSpan(
    context: Context,
    @DrawableRes drawableRes: Int
) : ImageSpan(context, drawableRes) {

    private var drawableRef: WeakReference<Drawable>? = null

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        canvas.save()
        val cachedDrawable = cachedDrawable()

        val drawableHeight = cachedDrawable.intrinsicHeight
        val fontMetricsInt = paint.fontMetricsInt
        val fontAscent = fontMetricsInt.ascent
        val fontDescent = fontMetricsInt.descent
        // Vertically centers the icon against the text line
        val translateY = (drawableHeight - fontDescent + fontAscent) / 1.4f

        // This lines the drawable's bounds bottom up with the line bottom, then adds the offset.
        // For example, a height of 48, ascent -40 and descent 10 give (48 - 10 - 40) / 1.4, about
        // -1.4. save() and restore() keep this translation from leaking into later drawing.
        canvas.translate(x + 16, bottom - cachedDrawable.bounds.bottom + translateY)
        cachedDrawable.draw(canvas)
        canvas.restore()
    }

    /**
     * This returns the cached drawable while the weak reference still holds it. Otherwise it reads
     * the span's drawable and caches that.
     */
    private fun cachedDrawable(): Drawable {
        return drawableRef?.get()
            ?: with(drawable) {
                drawableRef = WeakReference(this)
                this
            }
    }
}
