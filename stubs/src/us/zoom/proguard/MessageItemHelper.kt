// Stand-in for the meeting SDK's chat client (not rebuilt): readies a message for a list (the native side's downloads of its content; none here).
package us.zoom.proguard

import android.content.Context

object MessageItemHelper {
    @JvmStatic
    fun prepare(
        context: Context?, messengerInst: SettingsStore, sessionId: String?, messageId: String?, threadId: String?,
        threadTime: Long,
    ) {
    }
}
