// Stand-in for the meeting SDK's chat client (not rebuilt): a message to send, with its files, pictures and videos and where they are kept.
package us.zoom.proguard

import androidx.fragment.app.FragmentActivity

data class SendRequest(
    val requestId: String,
    val requestTag: String?,
    val activity: FragmentActivity,
    val sessionDataPath: String,
    val messageType: Int,
    val maxImageFileSize: Int,
    val isSupportVideoClip: Boolean,
    val files: MutableList<SendFile> = mutableListOf(),
    val pictures: MutableList<SendFile> = mutableListOf(),
    val videos: MutableList<SendFile> = mutableListOf(),
    val attachments: MutableList<SendFile> = mutableListOf(),
)
