// Stand-in for the meeting SDK's chat client (not rebuilt): what a file to send is (its path, name, size and video preview).
package us.zoom.proguard

class FileInfo(
    val path: String, val name: String, val size: Long, val previewPath: String, val previewWidth: Int,
    val previewHeight: Int, val isVideoClip: Boolean,
)
