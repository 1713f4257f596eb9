/*
 * Creates and cleans up the app's image and video files. Cropped and exported images are written
 * as JPEG into a temp cache directory, and captured photos and recorded videos get paths in
 * app-specific picture and movie directories. Files can be shared through a FileProvider URI. Each
 * location falls back to internal storage when external storage is not mounted or unavailable, and
 * temp files carry fixed name prefixes so the clear methods can find them later.
 */
package com.belvarex.storage

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlin.io.use

object StorageHelper {

    /**
     * Uses the external cache when storage is mounted and the system returns a directory,
     * otherwise the internal cache.
     */
    fun getTempDir(context: Context): File {
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            context.externalCacheDir ?: context.cacheDir
        } else {
            context.cacheDir
        }
    }

    /**
     * Walks the temp directory recursively and deletes only files named as cropped images or
     * cropped videos. Directories are kept.
     */
    fun clearTempCropDir(context: Context) {
        with(getTempDir(context)) {
            walk().forEach { file ->
                if (!file.isDirectory && file.isCropFile()) {
                    file.delete()
                }
            }
        }
    }

    /**
     * Files named by getNowAndThenImageFileName are removed here only if they were written into
     * the temp directory, for example through convertBitmapToJpeg.
     */
    fun clearNowAndThenImages(context: Context) {
        with(getTempDir(context)) {
            walk().forEach { file ->
                if (!file.isDirectory && file.isNowAndThenImageFile()) {
                    file.delete()
                }
            }
        }
    }

    /**
     * Opening the stream throws FileNotFoundException when the file cannot be created. The use
     * block closes the stream even if compression throws.
     */
    @Throws(FileNotFoundException::class)
    fun saveCroppedImage(context: Context, bitmap: Bitmap): File {
        return File(getTempDir(context), getCroppedImageFileName()).apply {
            FileOutputStream(this).use { fileOutputStream ->
                with(bitmap) {
                    compress(COMPRESS_FORMAT, COMPRESS_QUALITY, fileOutputStream)
                }
            }
        }
    }

    fun convertBitmapToJpeg(
        context: Context,
        bitmap: Bitmap,
        fileName: String,
        compressionPercent: Int? = null,
    ): File {
        return File(getTempDir(context), fileName).apply {
            FileOutputStream(this).use { fileOutputStream ->
                with(bitmap) {
                    // Quality is clamped to 0..100, so 150 becomes 100 and -5 becomes 0, while
                    // null keeps full quality. An existing file with the same name is overwritten.
                    compress(COMPRESS_FORMAT, compressionPercent?.coerceIn(0..100) ?: COMPRESS_QUALITY, fileOutputStream)
                }
            }
        }
    }

    fun getCapturedImageFile(context: Context) = File(appSpecificImagesDir(context), getCapturedImageFileName())

    fun getCroppedVideoFile(context: Context, fileName: String?) = File(getTempDir(context), "${CROPPED_VIDEO}_$fileName")

    @JvmStatic
    fun getNowAndThenImageFileName() = "${NOW_AND_THEN_IMAGE}_${System.currentTimeMillis()}$JPG_POSTFIX"

    /**
     * The authority must match a FileProvider declared for the app, and the file must lie in one
     * of its configured paths, or FileProvider throws.
     */
    fun getUriForFile(context: Context, file: File): Uri = FileProvider.getUriForFile(context, authority(context), file)

    /**
     * Only builds the path; no file is created on disk here.
     */
    fun createEmptyVideoFile(context: Context) = File(appSpecificVideosDir(context), "${System.currentTimeMillis()}$MP4_POSTFIX")

    private fun authority(context: Context) = "${context.applicationContext.packageName}.provider"

    /**
     * getExternalFilesDir can return null, in which case internal files storage is used. The
     * directory is created only when it is missing.
     */
    private fun appSpecificImagesDir(context: Context): File {
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            if (directory != null) {
                if (!directory.exists()) {
                    directory.mkdir()
                }
                directory
            } else {
                context.filesDir
            }
        } else {
            context.filesDir
        }
    }

    private fun appSpecificVideosDir(context: Context): File {
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val directory = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
            if (directory != null) {
                if (!directory.exists()) {
                    directory.mkdir()
                }
                directory
            } else {
                context.filesDir
            }
        } else {
            context.filesDir
        }
    }

    private fun getCapturedImageFileName() = "${System.currentTimeMillis()}$JPG_POSTFIX"

    private fun getCroppedImageFileName() = "${CROPPED_IMAGE}_${System.currentTimeMillis()}$JPG_POSTFIX"

    private const val CROPPED_IMAGE = "ww_cropped_image"
    private const val NOW_AND_THEN_IMAGE = "ww_now_then_image"
    private const val CROPPED_VIDEO = "ww_cropped_video"
    private const val JPG_POSTFIX = ".jpg"
    private const val MP4_POSTFIX = ".mp4"
    private val COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG
    private const val COMPRESS_QUALITY = 100
}
