/*
 * Answers native queries about the WebView: the default user agent taken from the application
 * context and the WebView version in use, logging each answer. Its nativeInit is called by
 * ZappCommonJni.loadLibraries once the native libraries have loaded.
 */
package us.zoom.zapp.common.jni

import android.webkit.WebSettings
import androidx.annotation.Keep
import com.belrozo.videobox.VideoBoxApplication
import us.zoom.proguard.Logger
import us.zoom.proguard.WebViewInfo
import us.zoom.proguard.ZappWebViewApi

@Keep
internal class ZappWebViewDelegate : ZappWebViewApi {

    companion object {
        private const val TAG = "ZappWebViewDelegate"
    }

    external fun nativeInit()

    override fun GetOriginalUserAgent(webviewGuid: String): String {
        return WebSettings.getDefaultUserAgent(VideoBoxApplication.getNonNullSelfInstance()).also {
            Logger.e(TAG, "GetOriginalUserAgent: $it")
        }
    }

    override fun GetWebviewVersionInUse(): String {
        return WebViewInfo.getVersion().also {
            Logger.e(TAG, "GetWebviewVersionInUse: $it")
        }
    }

}
