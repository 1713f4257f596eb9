/*
 * Reads an image behind a content Uri, scales it to fit a bounding box and saves it as a JPEG file
 * through StorageHelper. One instance is shared per BaseApplication, held by Singleton and reached
 * by calling PhotoPickerUtil(app). The stream is opened, decoded and closed before scaling, so the
 * file is written only from the in-memory bitmap.
 */
package com.belvarex.plateiq.utils

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import com.belvarex.storage.StorageHelper
import java.io.File
import java.io.InputStream
import kotlin.math.max

class PhotoPickerUtil private constructor(private val context: Context) {

    companion object {

        private val instance = Singleton<BaseApplication, PhotoPickerUtil> { PhotoPickerUtil(it) }

        @Suppress("FunctionName")
        operator fun invoke(baseApplication: BaseApplication): PhotoPickerUtil = instance.getInstance(baseApplication)
    }


    fun compressAndGetImageFromUri(
        uri: Uri,
        fileName: String,
        maxWidth: Int = 1080,
        maxHeight: Int = 1080
    ): File =
        persistUriAndProcessBitmap(fileName, uri, context, maxWidth, maxHeight)

    private fun persistUriAndProcessBitmap(
        fileName: String,
        imageUri: Uri,
        context: Context,
        maxWidth: Int,
        maxHeight: Int
    ) = toInputStream(imageUri, context).use { fileInputStream ->
        BitmapFactoryInstrumentation.decodeStream(fileInputStream)
    }.run {
        // The largest ratio wins so that both sides fit: 4000 x 3000 into 1080 x 1080 gives
        // max(3.70, 2.78), which is about 1080 x 810. Smaller images get a factor below one and
        // are enlarged.
        val scaleFactor = calculateScaleFactor(
            srcWidth = this.width,
            srcHeight = this.height,
            maxWidth = maxWidth,
            maxHeight = maxHeight
        )

        Bitmap.createScaledBitmap(
            this,
            (this.width / scaleFactor).toInt(),
            (this.height / scaleFactor).toInt(),
            true
        )
    }.let { scaledBitmap ->
        StorageHelper.convertBitmapToJpeg(context, scaledBitmap, fileName, 90)
    }

    private fun calculateScaleFactor(
        srcWidth: Int,
        srcHeight: Int,
        maxWidth: Int,
        maxHeight: Int
    ): Float {
        return max(
            srcWidth.toFloat() / maxWidth.toFloat(),
            srcHeight.toFloat() / maxHeight.toFloat()
        )
    }

    private fun toInputStream(
        uri: Uri,
        context: Context
    ): InputStream? {
        val contentResolver: ContentResolver = context.contentResolver

        // Taking persistable read access throws for Uris that do not offer it, and that failure is
        // ignored so the stream is still opened.
        runCatching { contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION) }

        return contentResolver.openInputStream(uri)
    }

}
