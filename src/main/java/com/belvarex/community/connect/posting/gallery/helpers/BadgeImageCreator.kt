package com.belvarex.community.connect.posting.gallery.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas

import androidx.core.content.ContextCompat

import com.belvarex.community.R
import com.belvarex.community.common.helpers.image.ImageHelper

import java.io.File

class BadgeImageCreator(private val badgeName: String, private val context: Context) {

    /**
     * The badge is read from and written back to the same file in app-private storage, so the
     * source image is overwritten.
     */
    private val absPath = context.filesDir.absolutePath + File.separator + badgeName

    fun create(): String? {
        // An empty name would point at filesDir itself, so it is rejected before decoding.
        if (badgeName.isEmpty()) return null

        val opts = BitmapFactory.Options()
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888
        // decodeFile returns null for a missing or unreadable file, which makes create return
        // null.
        val badgeImage = BitmapFactory.decodeFile(absPath, opts)

        return badgeImage?.let {
            val spec = createCombinedBitmapSpec(badgeImage)
            createCombinedBadgeBitmap(badgeImage, spec)
        }
    }

    private fun createCombinedBitmapSpec(badge: Bitmap): CombinedBitmapSpec {
        var width = badge.width
        var height = badge.height
        var offsetX = 0f
        var offsetY = 0f

        // If the image is rectangular, we need to determine where to shift it.
        // Say our image here is **MxN**, and we want to align it to a 0,0 coordinate system.
        // We will create a new circle bitmap of **max(M,N)xmax(M,N)**, and then shift the image into position.
        if (width < height) {
            // Example: a 100x200 badge gives offsetX 50, centring it on a 200x200 canvas.
            offsetX = (height - width) / 2.toFloat()
            width = badge.height
        } else if (height < width) {
            // Example: a 300x100 badge gives offsetY 100 on a 300x300 canvas.
            offsetY = (width - height) / 2.toFloat()
            height = badge.width
        }

        return CombinedBitmapSpec(
            width = width,
            height = height,
            offsetX = offsetX,
            offsetY = offsetY
        )
    }

    /**
     * Returns the file path only if the PNG write succeeded, otherwise null.
     */
    private fun createCombinedBadgeBitmap(badge: Bitmap, spec: CombinedBitmapSpec): String? {
        val output = getCircleBitmap(spec.width, spec.height)
        output?.let {
            val canvas = Canvas(output)
            canvas.drawBitmap(badge, spec.offsetX, spec.offsetY, null)
            val file = File(absPath)
            val success = ImageHelper.writeBitmapToFile(output, file, Bitmap.CompressFormat.PNG)
            return if (success) absPath else null
        }
        return null
    }

    // Create Circle bitmap insuring we are always creating circle bitmap with width = height
    private fun getCircleBitmap(width: Int, height: Int): Bitmap? {
        val circleBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(circleBmp)
        val circleDrawable = ContextCompat.getDrawable(context, R.drawable.bubble_white)
        // If the drawable is missing the bitmap stays transparent and the badge is still drawn.
        circleDrawable?.setBounds(0, 0, width, height)
        circleDrawable?.draw(canvas)
        return circleBmp
    }

}
