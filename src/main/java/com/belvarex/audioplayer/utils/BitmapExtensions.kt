/*
 * Crops a bitmap to its centered square; for example, 300x200 keeps columns 50 to 250 at side 200.
 */
package com.belvarex.audioplayer.utils

import android.graphics.Bitmap

fun Bitmap.toSquare(): Bitmap {
    val dimension = Math.min(width, height)
    return Bitmap.createBitmap(this, (width - dimension) / 2, (height - dimension) / 2, dimension, dimension)
}
