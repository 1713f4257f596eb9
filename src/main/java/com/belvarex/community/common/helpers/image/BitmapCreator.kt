/*
 * Applies the matrix to the given source region through Bitmap.createBitmap with filtering off.
 * The class is open so that subclasses can replace how bitmaps are created.
 */
package com.belvarex.community.common.helpers.image

import android.graphics.Bitmap
import android.graphics.Matrix

internal open class BitmapCreator {

    open fun create(bitmap: Bitmap, x: Int, y: Int, width: Int, height: Int, matrix: Matrix): Bitmap {
        return Bitmap.createBitmap(bitmap, x, y, width, height, matrix, false)
    }
}
