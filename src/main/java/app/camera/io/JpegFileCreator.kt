/*
 * Creates an empty JPEG file in the given directory, named with the current local time to the
 * second.
 */
package app.camera.io

import app.cache.FileResolver
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class JpegFileCreator : FileResolver {
    override fun resolveFile(externalCacheDir: File): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val filename = "JPEG_${timeStamp}_"
        // createTempFile adds random characters after the prefix, so two calls in the same second
        // still get distinct files.
        return File.createTempFile(
            filename,
            ".jpg",
            externalCacheDir
        )
    }
}
