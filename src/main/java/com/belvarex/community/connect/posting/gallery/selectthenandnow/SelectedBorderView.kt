/*
 * Draws a stroked rectangular border just inside the view's bounds and fades it in or out over 100
 * ms. The stroke is centred on the rectangle, so insetting the rectangle by half the stroke width
 * keeps the whole stroke on screen. The rectangle is built lazily and its right and bottom edges
 * follow later size changes.
 */
package com.belvarex.community.connect.posting.gallery.selectthenandnow

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.core.content.ContextCompat
import com.belvarex.community.R
import com.belvarex.community.studio.videoplayer.extensions.fade
import com.belvarex.foundation.ui.util.UIUtil

class SelectedBorderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val DEFAULT_FADE_LENGTH = 100L
    /**
     * This is the stroke width in pixels, and each rectangle edge is inset by half of it.
     */
    private val borderWidth = UIUtil.convertDPToPixels(context, 3)

    private val borderPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.ww110)
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
    }

    /**
     * Computed on first use; its right and bottom edges are updated in onSizeChanged, so a later
     * resize keeps the rectangle matching the view.
     */
    private val borderRect: RectF by lazy {
        RectF().apply {
            // For example, a width of 100 with a stroke of 6 gives left 3 and right 97, so the
            // stroke covers 0 to 100.
            top = 0.0f + (borderWidth / 2)
            left = 0.0f + (borderWidth / 2)
            right = width.toFloat() - (borderWidth / 2)
            bottom = height.toFloat() - (borderWidth / 2)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        borderRect.right = w.toFloat() - (borderWidth / 2)
        borderRect.bottom = h.toFloat() - (borderWidth / 2)
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.apply {
            drawRect(borderRect, borderPaint)
        }
    }

    fun show(): ViewPropertyAnimator {
        // Returns the animator so callers can chain it; the null end action replaces any end
        // action already set on it.
        return this.fade(1.0f, duration = DEFAULT_FADE_LENGTH).withEndAction(null)
    }

    fun hide(): ViewPropertyAnimator {
        return this.fade(0.0f, duration = DEFAULT_FADE_LENGTH).withEndAction(null)
    }
}
