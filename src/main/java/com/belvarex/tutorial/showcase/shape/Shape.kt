/*
 * Contract shared by the showcase shapes: updateTarget sizes a shape from a target, then draw
 * paints it around the given centre, widened by padding.
 */
package com.belvarex.tutorial.showcase.shape

import android.graphics.Canvas
import android.graphics.Paint
import com.belvarex.tutorial.showcase.target.Target

/**
 * Base interface for all showcase shapes.
 */
interface Shape {
    fun draw(canvas: Canvas, paint: Paint, x: Int, y: Int, padding: Int)

    fun updateTarget(target: Target)

    fun getHeight(): Int
}
