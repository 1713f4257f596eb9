package com.belvarex.community.common.helpers.image

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.belvarex.community.common.helpers.system.SystemHelper
import com.belvarex.storage.StorageHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import timber.log.Timber

object ImageHelper {

  /**
   * Rotates by angle degrees, and on low-memory devices also scales to 70%, e.g. 4000x3000 at 90
   * degrees becomes 2100x2800.
   */
  private fun rotateBitmap(source: Bitmap, angle: Float, context: Context): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(angle)
    val bitmapWidth = source.width
    val bitmapHeight = source.height
    // Scale the bitmap down when the device is low on memory.
    val scale: Float = if (SystemHelper.isMemoryLow(context)) 0.7f else 1f
    // Apply the scaling to the matrix.
    matrix.preScale(scale, scale)
    val bitmap = try {
      // If we can't rotate the image due to a lack of memory then just return the original image.
      Bitmap.createBitmap(source, 0, 0, bitmapWidth, bitmapHeight, matrix, true)
    } catch (outOfMemoryError: OutOfMemoryError) {
      Timber.tagged("ImageHelper").e(outOfMemoryError) { "rotateBitmap" }
      null
    }
    // Falls back to the unrotated source when no copy could be made, so a bitmap is always
    // returned.
    return bitmap ?: source
  }

  /** Writes the bitmap to the file at full quality; false when it cannot be written. */
  fun writeBitmapToFile(bitmap: Bitmap, file: File, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG): Boolean =
    try {
      FileOutputStream(file).use { bitmap.compress(format, 100, it) }
    } catch (e: IOException) {
      Timber.tagged("ImageHelper").e(e) { "writeBitmapToFile" }
      false
    }

  /**
   * Scales to 1024x1024 and writes a quality-100 JPEG; recycles combinedImage and the scaled copy,
   * so callers must not use combinedImage afterwards. Returns null on IOException.
   */
  private fun writeCombinedImageFile(
    combinedImage: Bitmap,
    filePath: String
  ): File? {
    return try {
      FileOutputStream(filePath).use { out ->
        val finalImage = Bitmap.createScaledBitmap(combinedImage, 1024, 1024, false)
        combinedImage.recycle()

        finalImage.compress(Bitmap.CompressFormat.JPEG, 100, out)
        finalImage.recycle()

        File(filePath)
      }
    } catch (e: IOException) {
      Timber.tagged("ImageHelper").e(e) { "combineImages" }
      null
    }
  }

  @SuppressLint("Range")
  fun rotateImage(
    bitmap: Bitmap?,
    uri: Uri,
    context: Context
  ): Bitmap? {
    // A null bitmap yields null without touching the resolver.
    if (bitmap == null) {
      return null
    }

    return try {
      val contentProviderEx = context.contentResolver.openInputStream(uri)
      // No stream from the resolver means the bitmap comes back unrotated.
      val ei = contentProviderEx?.use { ExifInterface(it) } ?: return bitmap
      var result = ei.getAttributeInt(
          ExifInterface.TAG_ORIENTATION,
          ExifInterface.ORIENTATION_UNDEFINED
      )

      // Only the three rotation tags rotate; flips and normal orientation fall through unchanged.
      when (result) {
        ExifInterface.ORIENTATION_ROTATE_90 -> return rotateBitmap(bitmap, 90f, context)
        ExifInterface.ORIENTATION_ROTATE_180 -> return rotateBitmap(bitmap, 180f, context)
        ExifInterface.ORIENTATION_ROTATE_270 -> return rotateBitmap(bitmap, 270f, context)
        ExifInterface.ORIENTATION_UNDEFINED -> {
          // Fall back to the orientation stored by the content provider.
          val query =
              context.contentResolver.query(uri, arrayOf("orientation"), null, null, null)
          query?.use { cursor ->
            if (cursor.moveToFirst() && cursor.columnCount > 0) {
              result = cursor.getInt(cursor.getColumnIndex("orientation"))
            }
          }
          // Here the provider value is used directly as degrees, e.g. 90 rotates by 90.
          return if (result != 0) {
            rotateBitmap(bitmap, result.toFloat(), context)
          } else bitmap
        }
      }
      return bitmap
    } catch (e: Exception) {
      // Any failure reading EXIF or querying returns the original bitmap.
      Timber.tagged("ImageHelper").e(e) { "rotateImage" }
      bitmap
    }
  }

  /**
   * Draws both images on a white square canvas as tall as the taller image
   * and writes the result to a file in [location].
   */
  fun combineImagesNoBorders(
    imageOne: Bitmap,
    imageTwo: Bitmap,
    location: String?
  ): File? {
    val finalHeight: Float = imageOne.height.coerceAtLeast(imageTwo.height).toFloat()
    val finalWidth: Float = imageOne.width.coerceAtLeast(imageTwo.width).toFloat()

    val combinedImage =
        Bitmap.createBitmap(finalHeight.toInt(), finalHeight.toInt(), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(combinedImage)
    canvas.drawColor(Color.WHITE)
    canvas.drawBitmap(imageOne, 0f, 0f, null)
    // Example: two 600x900 images give a 900x900 canvas and x = (900 - 1200) / 2 + 450 = 300 for
    // imageTwo.
    canvas.drawBitmap(imageTwo, (finalHeight - finalWidth * 2F) / 2F + finalHeight / 2F, 0f, null)

    val filePath = String.format("%s/%s", location, StorageHelper.getNowAndThenImageFileName())
    return writeCombinedImageFile(combinedImage, filePath)
  }
}
