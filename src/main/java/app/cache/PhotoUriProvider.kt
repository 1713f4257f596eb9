/*
 * Creates a capture file through the injected FileResolver and turns it into a content Uri that
 * other apps can be given.
 */
package app.cache

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

class PhotoUriProvider(
    private val context: Context,
    private val restaurantSelviLinRepo: FileResolver
) {
    fun createPhotoUri(externalCacheDir: File): Uri {
        val photoFile = restaurantSelviLinRepo.resolveFile(externalCacheDir)
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws.
        return FileProvider.getUriForFile(
            context,
            "${context.applicationContext.packageName}.provider",
            photoFile
        )
    }
}
