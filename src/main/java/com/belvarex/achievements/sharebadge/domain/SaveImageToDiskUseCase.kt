/*
 * Contract for writing a badge bitmap into a given file.
 */
package com.belvarex.achievements.sharebadge.domain

import android.graphics.Bitmap
import java.io.File

interface SaveImageToDiskUseCase {
    suspend fun save(badgeBitmap: Bitmap, file: File): File
}
