package us.zoom.proguard

/**
 * What the Zapp engine's native side calls back on a sink (method names as the native side looks
 * them up).
 */
interface ZappCommonSinkApi {

    fun OnProductTokenExpired(code: Int)

    fun OnChatAppStatusChange(appId: String, newStatus: Int)

    fun OnCheckHasSound(unifyWebViewId: String, hasSound: Boolean)

    fun onOpenApp(unifyWebViewId: String, openAppResult: ByteArray)

    fun IsAllowNavigate(unifyWebViewId: String, url: String): Boolean

    /** Extra request headers for a web view, flattened as key, value, key, value, ... */
    fun GetExtraRequestHeaderMap(unifyWebviewId: String): Array<String>
}
