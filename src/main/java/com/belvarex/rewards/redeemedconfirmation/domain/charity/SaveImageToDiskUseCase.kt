/*
 * Writes a bitmap as a PNG into the given file and returns the outcome as a Single. The Single
 * holds true when no exception was thrown, or false after an error is logged.
 */
package com.belvarex.rewards.redeemedconfirmation.domain.charity

import android.graphics.Bitmap
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream
import timber.log.Timber

class SaveImageToDiskUseCase() {
    /**
     * The write happens as soon as save is called, not on subscription.
     */
    fun save(badgeBitmap: Bitmap, file: File): Single<Boolean> {
        try {
            FileOutputStream(file).use { fileOutputStream ->
                badgeBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            }
            // The stream is closed on every path, including when compress throws.
            return Single.just<Boolean>(true)
        } catch (exception: Exception) {
            Timber.e(exception, "Failed to save image to disk")
            return Single.just<Boolean>(false)
        }

    }
}
