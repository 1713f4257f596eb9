package com.belvarex.tutorial.showcase.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.belvarex.tutorial.showcase.target.Target

/**
 * Draw or animate a circle in the center of a target with a given radius.
 * Size of the circle meet the following rules:
 *
 *  * Big enough to completely cover the view at its widest point (horizontally or vertically)
 *
 */
class CircleShape : Shape {

    private var radius: Int = 0

    constructor(radius: Int = 0) {
        this.radius = radius
    }

    /**
     * Diameter without padding, so it matches what draw covers only when padding is zero.
     */
    override fun getHeight(): Int {
        return radius * 2
    }

    override fun draw(canvas: Canvas, paint: Paint, x: Int, y: Int, padding: Int) {
        // A zero radius, the default before updateTarget runs, draws nothing.
        if (radius > 0) {
            canvas.drawCircle(x.toFloat(), y.toFloat(), (radius + padding).toFloat(), paint)
        }
    }

    override fun equals(other: Any?): Boolean {
        val that = other as? CircleShape ?: return false

        return radius == that.radius
    }

    override fun hashCode(): Int {
        return radius
    }

    override fun updateTarget(target: Target) {
        // Recomputes from the current bounds, so it must be called again whenever the target moves
        // or resizes.
        radius = getPreferredRadius(target.bounds)
    }

    companion object {

        /**
         * Calculate the default radius for the given target.
         *
         * @param bounds The target's bounds from which we extract the appropriated radius.
         * @return Half of the larger of the bounds' width and height.
         */
        fun getPreferredRadius(bounds: Rect): Int {
            // Integer division: a 101 by 40 target gives radius 50, so odd sizes lose half a
            // pixel.
            return Math.max(bounds.width(), bounds.height()) / 2
        }
    }
}
