/*
 * Turns a file into a content Uri through the FileProvider whose authority is the package name
 * plus ".provider", with a Singleton factory that builds one instance per application.
 */
package app.media

import androidx.core.content.FileProvider
import android.net.Uri
import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import java.io.File

class ImageUriProvider(private val application: BaseApplication) {

    fun toUri(imageFile: File): Uri {
        val context = application.applicationContext
        // getUriForFile throws IllegalArgumentException if the file lies outside that provider's
        // configured paths.
        return FileProvider.getUriForFile(application, "${context.packageName}.provider", imageFile)
    }

    companion object {
        val factory =
            Singleton<BaseApplication, ImageUriProvider> { application ->
                ImageUriProvider(application)
            }
    }
}
