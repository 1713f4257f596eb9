// Stand-in for the meeting SDK's chat client (not rebuilt): the messenger's helpers: tells the native side a fetched message was shown; a
// preference key scoped to the signed-in user.
package us.zoom.proguard

import android.content.Context

object MessengerUtil {
    @JvmStatic
    fun notifyMessageFetched(
        context: Context, messengerInst: SettingsStore, sessionId: String, messageId: String,
        fetchRequestId: String?, fetchRequestType: Int,
    ) {
    }

    @JvmStatic
    fun getUserScopedKey(key: String, messengerInst: SettingsStore): String =
        key + "_" + (messengerInst.zoomMessenger?.myself?.jid ?: "")
}
