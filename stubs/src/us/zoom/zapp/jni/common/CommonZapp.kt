// Stand-in for the Zapp engine's common module (the meeting SDK's native Zapp engine, a host that is not
// rebuilt), written from its caller, ZappAppComponent: the JS events it fires in the apps' pages. No
// module is loaded here (ZappServiceLocator gives none).
package us.zoom.zapp.jni.common

interface CommonZapp {
    fun triggerJsEventOnRunningContextChange(appId: String)
    fun triggerJsEventOpenCloseApp(appId: String, webviewId: String, open: Boolean)
}
