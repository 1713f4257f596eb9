/*
 * Draws a rectangular border in the accent color, about 3 dp wide, and fades it in or out over 100
 * ms. The rectangle is inset by half the stroke width and kept in step with the view's size.
 */
package com.belvarex.community.connect.posting.gallery.selectthenandnow.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.core.content.ContextCompat
import com.belvarex.community.R
import com.belvarex.foundation.ui.util.convertDPToPixels
import com.belvarex.foundation.ui.view.fade

class SelectedBorderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val fadeDuration = 100L
    /**
     * Stroke width in pixels. If the conversion yields 6 px, then a 200 px wide view gets a border
     * rectangle from 3 to 197.
     */
    private val borderWidth = context.convertDPToPixels(3)

    private val borderPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.community_gallery_icon_accent)
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
    }

    // Inset by half the stroke so the whole border stays inside the view
    private val borderRect by lazy {
        RectF().apply {
            left = borderWidth / 2
            right = width.toFloat() - borderWidth / 2
            top = borderWidth / 2
            bottom = height.toFloat() - borderWidth / 2
        }
    }

    // A later resize moves the right and bottom edges with the view
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        borderRect.right = w.toFloat() - borderWidth / 2
        borderRect.bottom = h.toFloat() - borderWidth / 2
    }

    /**
     * Only the border is drawn, so the view is transparent inside the frame.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(borderRect, borderPaint)
    }

    /**
     * Clearing the end action leaves the alpha change as the only effect. The animator is returned
     * so callers can chain more settings.
     */
    fun show(): ViewPropertyAnimator = this.fade(alpha = 1f, duration = fadeDuration).withEndAction(null)

    fun hide(): ViewPropertyAnimator = this.fade(alpha = 0f, duration = fadeDuration).withEndAction(null)
}
