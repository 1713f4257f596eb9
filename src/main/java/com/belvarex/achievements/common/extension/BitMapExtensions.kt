/*
 * Converts bitmaps to PNG byte arrays and decodes byte arrays back into bitmaps.
 */
package com.belvarex.achievements.common.extension

import android.graphics.Bitmap
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import java.io.ByteArrayOutputStream

fun Bitmap.toByteArray(): ByteArray {
    ByteArrayOutputStream().apply {
        // PNG is lossless, so the quality value 100 is ignored.
        compress(Bitmap.CompressFormat.PNG, 100, this)
        return toByteArray()
    }
}

fun ByteArray.toBitmap(): Bitmap {
    return BitmapFactoryInstrumentation.decodeByteArray(this, 0, this.size)
}
