/*
 * Writes the bitmap into the given file as a PNG and returns that same file.
 */
package com.belvarex.achievements.sharebadge.domain

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

class SaveImageToDiskUseCaseImpl : SaveImageToDiskUseCase {

    override suspend fun save(badgeBitmap: Bitmap, file: File) =
        file.apply {
            // use closes the stream even if compression throws; for PNG the quality value has no
            // effect.
            FileOutputStream(this).use { stream ->
                badgeBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            }
        }
}
