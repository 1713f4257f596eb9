// Stand-in for the meeting SDK's chat client (not rebuilt): opens a link inside the client where it is one of its own (none of the client's pages
// is here, so no link is opened inside).
package us.zoom.proguard

object LinkRouter {
    @JvmStatic
    fun openInternalLink(messengerInst: SettingsStore, url: String?): Boolean = false

    @JvmStatic
    fun openMeetingLink(url: String?): Boolean = false

    @JvmStatic
    fun openSchemeLink(url: String?): Boolean = false
}
