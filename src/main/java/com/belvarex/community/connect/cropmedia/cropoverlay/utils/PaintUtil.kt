package com.belvarex.community.connect.cropmedia.cropoverlay.utils

import android.content.Context
import android.graphics.Paint
import android.util.TypedValue

/**
 * The paints of the crop overlay: its thirds guidelines, the shade around the crop and the
 * crop's border.
 */
object PaintUtil {

    fun newGuidelinePaint() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1f
        color = 0xAAFFFFFF.toInt()
    }

    fun newBackgroundPaint() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    fun newBorderPaint(context: Context) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics)
    }
}
