// Stand-in for the meeting SDK's chat client (not rebuilt): copies a content URI's picture to a new JPEG in a folder, within a size.
package us.zoom.proguard

import android.content.Context
import android.net.Uri
import java.io.File

object ImageCompressor {
    @JvmStatic
    fun compressImageFromUri(context: Context, uri: Uri, prefix: String, dir: String, maxSize: Int): String? {
        val source = File.createTempFile(prefix, ".src", context.cacheDir)
        try {
            if (!FileCopyUtil.copyFileFromUri(context, uri, source.path)) return null
            val target = File.createTempFile(prefix, ".jpg", File(dir)).path
            return if (ImageUtils.compressImage(source.path, target, maxSize)) target else null
        } finally {
            source.delete()
        }
    }
}
