// Stand-in for the meeting SDK's chat client (not rebuilt): copies a file, or a content URI's data, to a path.
package us.zoom.proguard

import android.content.Context
import android.net.Uri
import java.io.File

object FileCopyUtil {
    @JvmStatic
    fun copyFileFromUri(context: Context, uri: Uri, path: String): Boolean = runCatching {
        context.contentResolver.openInputStream(uri)!!.use { input ->
            File(path).outputStream().use { input.copyTo(it) }
        }
        true
    }.getOrDefault(false)

    @JvmStatic
    fun copyFile(from: String, to: String): Boolean = runCatching { File(from).copyTo(File(to), true); true }.getOrDefault(false)
}
