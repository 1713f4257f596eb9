// Stand-in for the meeting SDK's chat client (not rebuilt): the team chat's messenger instance (one, held in memory) and navigation context.
package us.zoom.proguard

import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

object IMHelper {
    private val messengerInst = SettingsStore()
    private val navContext = NavigationContext()

    @JvmStatic
    fun getMessengerInst(): SettingsStore = messengerInst

    @JvmStatic
    fun getNavContext(): NavigationContext = navContext

    @JvmStatic
    fun getZoomMessenger(): ZoomMessenger? = messengerInst.zoomMessenger
}
