// Stand-in for the meeting SDK's chat client (not rebuilt): one file of a message to send (its path, where it came from, its place in the message)
// and, once read, the file's info.
package us.zoom.proguard

import java.io.File

class SendFile(val path: String?, val sourceType: Int, val index: Int) {
    var fileInfo: FileInfo? = null
        private set

    val fileName: String?
        get() = path?.let { File(it).name }

    val size: Long
        get() = path?.let { File(it).length() } ?: 0L

    fun setFileInfo(info: FileInfo?) {
        fileInfo = info
    }
}
