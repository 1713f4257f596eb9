package us.zoom.hybrid

import android.net.Uri
import androidx.fragment.app.Fragment
import us.zoom.proguard.Logger2

/**
 * Saves a web page's data to a document that the user picked (the [uri] the document launcher
 * hands back).
 */
class SaverExternal(private val fragment: Fragment, val info: Info) {

    /** The bytes to save, the file name offered and the data's mime type. */
    data class Info(val data: ByteArray, val name: String?, val originMimeType: String)

    /** Writes the data to [uri]; returns false when the document cannot be written. */
    fun save(uri: Uri): Boolean {
        val context = fragment.context ?: return false
        return try {
            context.contentResolver.openOutputStream(uri)?.use { it.write(info.data) } != null
        } catch (e: Exception) {
            Logger2.error(TAG, "save failed: %s", e.toString())
            false
        }
    }

    private companion object {
        const val TAG = "SaverExternal"
    }
}
