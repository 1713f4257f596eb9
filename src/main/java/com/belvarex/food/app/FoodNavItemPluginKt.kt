/*
 * Builds the day-of-month icon by decoding the drawer_myday bitmap as mutable and drawing the day
 * text onto it with a clearing paint, which cuts the digits out as transparent pixels.
 */
@file:JvmName("FoodNavItemPluginKt")

package com.belvarex.food.app

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.belvarex.food.R
import com.belvarex.foundation.ui.util.UIUtil
import com.belvarex.foundation.util.FontUtil
import java.util.Date
import org.joda.time.DateTime

fun Date.toDayOfMonth() : String {
    // Joda DateTime uses the default time zone, and the day comes out as 1 to 31 with no leading
    // zero, for example "7".
    return DateTime(time).dayOfMonth.toString()
}

internal fun createDrawable(context: Context, text: String): Drawable {
    val options = BitmapFactory.Options().apply {
        // The bitmap must be mutable so a Canvas can draw on it and so FoodNavItemPlugin can
        // recognise the icon as already set.
        inMutable = true
    }
    val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.drawer_myday, options)
    val storedBitmapCanvas = Canvas(bitmap)

    drawTextOnCanvas(storedBitmapCanvas, context, text)

    return BitmapDrawable(context.resources, bitmap)
}

private fun drawTextOnCanvas(canvas: Canvas, context: Context, text: String): Canvas {
    val textIconBounds = Rect()
    val textIconPaint = createIconPaint(context)
    textIconPaint.getTextBounds(text, 0, text.length, textIconBounds)
    // The text is centred with integer division: a canvas 48 px wide and text 14 px wide give x =
    // 17. Because y is the baseline, a height of 48 and a text height of 10 give y = 29 plus 2 dp.
    val xPos = (canvas.width - textIconBounds.width()) / 2
    val yPos = (canvas.height + textIconBounds.height()) / 2 + UIUtil.convertDPToPixels(context, 2).toInt()

    canvas.drawColor(android.graphics.Color.TRANSPARENT)
    canvas.drawText(text, xPos.toFloat(), yPos.toFloat(), textIconPaint)
    return canvas
}

private fun createIconPaint(context: Context): Paint {
    val paint = Paint()

    paint.apply {
        textSize = context.resources.getDimension(R.dimen.bottom_bar_title_text)
        typeface = FontUtil.getTypeface(context, 4)
        color = android.graphics.Color.TRANSPARENT
        // CLEAR mode erases the pixels under each glyph instead of painting them, so the colour
        // set above has no visible effect.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        isAntiAlias = true
    }

    return paint
}
