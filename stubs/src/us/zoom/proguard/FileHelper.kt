// Stand-in for the meeting SDK's chat client (not rebuilt): the chat's file helpers: new file paths in a session's folder, a URI's MIME type, copies.
package us.zoom.proguard

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File

object FileHelper {
    /** A path in the folder for this name and extension that no file has yet ("name(2).ext", ...). */
    @JvmStatic
    fun generateNonexistentFile(context: Context, dir: String, name: String?, ext: String?): String {
        val base = name?.substringBeforeLast('.')?.ifEmpty { null } ?: "file"
        val suffix = if (ext.isNullOrEmpty()) "" else ".$ext"
        var file = File(dir, base + suffix)
        var count = 2
        while (file.exists()) file = File(dir, "$base(${count++})$suffix")
        return file.path
    }

    @JvmStatic
    fun getMimeType(context: Context, uri: Uri): String? = context.contentResolver.getType(uri)

    @JvmStatic
    fun generateFilePath(context: Context, uri: Uri, dir: String): String {
        val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getMimeType(context, uri))
        return generateNonexistentFile(context, dir, uri.lastPathSegment, ext)
    }

    @JvmStatic
    fun copyFileFromUri(context: Context, uri: Uri, path: String): Boolean = FileCopyUtil.copyFileFromUri(context, uri, path)

    /** A new empty file in the folder (the app's cache when none is given). */
    @JvmStatic
    fun createTempFile(context: Context, prefix: String, dir: String?, ext: String): String =
        File.createTempFile(prefix, ".$ext", dir?.let { File(it) } ?: context.cacheDir).path
}
