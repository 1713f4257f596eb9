/*
 * On logout, this removes every WebView cookie and logs at debug level whether the removal
 * reported success.
 */
package com.belvarex.foundation.plugin

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.CookieManager
import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.plugins.AndroidPlugin
import timber.log.Timber

class WebViewCookiesLogoutPlugin : LogoutPlugin() {

    override operator fun invoke(input: AndroidPlugin.Input<User>) {
        // The cookie work is posted to the main looper, so invoke returns before the cookies are
        // removed, and the callback runs later.
        Handler(Looper.getMainLooper()).post {
            CookieManager.getInstance().removeAllCookies { isSuccessful ->
                val tree = Timber.tagged("WebViewCookiesLogoutPlugin")
                if (tree.isLoggable(Log.DEBUG, null)) {
                    tree.rawLog(Log.DEBUG, null, null, "Logout: " +
                        "Cleared all cookies = ${isSuccessful == true}")
                }
            }
        }
    }
}
