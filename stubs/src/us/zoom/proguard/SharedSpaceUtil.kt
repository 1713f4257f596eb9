// Stand-in for the meeting SDK's chat client (not rebuilt): the channel session of a shared space (none: no shared space is held here).
package us.zoom.proguard

object SharedSpaceUtil {
    @JvmStatic
    fun getSessionIdOfSharedSpace(messengerInst: SettingsStore, sharedSpaceId: String?): String? = null
}
