// Stand-in for the meeting SDK's chat client (not rebuilt): a picture's MIME type (from its bytes) and its copy as a JPEG or PNG within a size.
package us.zoom.proguard

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.File

object ImageUtils {
    @JvmStatic
    fun getImageMimeType(path: String): String? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        return options.outMimeType
    }

    /** Writes the picture to the new path, lowering the JPEG quality until it fits the size. */
    @JvmStatic
    fun compressImage(from: String, to: String, maxSize: Int): Boolean {
        val bitmap = BitmapFactory.decodeFile(from) ?: return false
        val png = to.endsWith(".png")
        var quality = 90
        while (true) {
            val bytes = ByteArrayOutputStream()
            bitmap.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, quality, bytes)
            if (png || bytes.size() <= maxSize || quality <= 10) {
                File(to).writeBytes(bytes.toByteArray())
                return true
            }
            quality -= 20
        }
    }
}
