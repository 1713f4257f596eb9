package us.zoom.proguard

import android.webkit.WebView

/** The system web view in use. */
object WebViewInfo {

    /** The web view package's version name; empty when the system has none. */
    @JvmStatic
    fun getVersion(): String = WebView.getCurrentWebViewPackage()?.versionName.orEmpty()
}
