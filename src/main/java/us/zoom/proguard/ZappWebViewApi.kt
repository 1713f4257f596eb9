package us.zoom.proguard

/** What the Zapp engine's native side asks of the app's web views. */
interface ZappWebViewApi {

    fun GetOriginalUserAgent(webviewGuid: String): String

    fun GetWebviewVersionInUse(): String
}
