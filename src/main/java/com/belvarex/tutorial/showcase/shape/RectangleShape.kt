/*
 * Draws a rounded rectangle sized to the target, keeping its bounds centred on the origin so draw
 * can shift them by the target centre passed as x and y. updateTarget must run before draw, since
 * empty bounds draw nothing; equality and hash follow the stored bounds only, not the corner
 * radius.
 */
package com.belvarex.tutorial.showcase.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.belvarex.tutorial.showcase.target.Target

class RectangleShape(private val cornerRadius: Float) : Shape {

    private val bounds = Rect()

    override fun getHeight(): Int {
        return bounds.height()
    }

    override fun draw(canvas: Canvas, paint: Paint, x: Int, y: Int, padding: Int) {
        val rect = bounds.takeIf { !it.isEmpty }
        if (rect != null) {
            // Example: a 100x40 target gives bounds (-50,-20,50,20); at x=200, y=300 with padding
            // 8 this draws from (142,272) to (258,328).
            val left = x + rect.left - padding
            val top = y + rect.top - padding
            val right = x + rect.right + padding
            val bottom = y + rect.bottom + padding

            canvas.drawRoundRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), cornerRadius, cornerRadius, paint)
        }
    }

    override fun equals(other: Any?): Boolean {
        val that = other as? RectangleShape ?: return false
        return bounds == that.bounds
    }

    override fun hashCode(): Int {
        return bounds.hashCode()
    }

    override fun updateTarget(target: Target) {
        // Integer halving drops an odd pixel: a 101-wide target yields a half of 50, so the
        // rectangle is 100 wide.
        val halfWidth = target.bounds.width() / 2
        val halfHeight = target.bounds.height() / 2

        // Centered-view anchor
        bounds.set(-halfWidth, -halfHeight, halfWidth, halfHeight)
    }
}
