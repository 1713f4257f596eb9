/*
 * Draws a rule-of-thirds grid for a crop guide view: drawOn measures and lays the view out,
 * snapshots it to a bitmap, draws two vertical and two horizontal lines on it and makes that
 * bitmap the view's background.
 */
package com.belvarex.community.connect.posting.gallery.helpers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.core.view.drawToBitmap
import com.belvarex.community.connect.cropmedia.cropoverlay.utils.PaintUtil

internal class CropGuideLinesDrawer {

    private val defaultSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

    fun drawOn(cropGuide: View) {
        cropGuide.apply {
            // drawToBitmap requires a laid-out view, so measuring and layout must come before the
            // snapshot.
            measure(defaultSpec, defaultSpec)
            layout(0, 0, measuredWidth, measuredHeight)
            background = BitmapDrawable(resources, createGuideLinesBitmap(this))
        }
    }

    private fun createGuideLinesBitmap(cropGuide: View): Bitmap {
        val bitmap = Bitmap.createBitmap(cropGuide.drawToBitmap())
        val canvas = Canvas(bitmap)
        val paint = PaintUtil.newGuidelinePaint()

        // A 300x150 canvas gets lines at x=100 and x=200 and at y=50 and y=100.
        val thirdWidth = canvas.width / 3f
        val thirdHeight = canvas.height / 3f

        for (i in 1..2) {
            canvas.drawLine(i * thirdWidth, 0f, i * thirdWidth, 3 * thirdHeight, paint)
            canvas.drawLine(0f, i * thirdHeight, 3 * thirdWidth, i * thirdHeight, paint)
        }

        return bitmap
    }
}
