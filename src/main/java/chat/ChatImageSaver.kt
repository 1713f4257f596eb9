/*
 * Decodes the image behind a content URI into a bitmap and hands it to StorageHelper, which writes
 * it as a JPEG at quality 90 and returns the file. The file name embeds the current time in
 * milliseconds. The companion's factory builds an instance from an application.
 */
package chat

import android.content.Intent
import android.net.Uri
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import com.belvarex.storage.StorageHelper
import java.io.File

class ChatImageSaver(val application: BaseApplication) {

    companion object {
        val factory = Singleton { application: BaseApplication ->
            ChatImageSaver(application)
        }

        private fun createImageFileName(): String = String.format("app_ai_chat_image_%s.jpg", System.currentTimeMillis())
    }

    fun saveImageToJpeg(uri: Uri): File {
        application.contentResolver.apply {
            // Persist read access to the URI; a failure here is ignored.
            runCatching { takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION) }
            return StorageHelper.convertBitmapToJpeg(
                application,
                openInputStream(uri)?.use { BitmapFactoryInstrumentation.decodeStream(it) }!!,
                createImageFileName(),
                90
            )
        }
    }

}
