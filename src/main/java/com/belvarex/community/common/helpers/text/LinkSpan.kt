/*
 * Handles taps on a link in text. The URL is first offered to the login plugin's deep-link router.
 * Only when the router reports that it did not apply is an in-app web view opened for the URL,
 * with the connect title and a fixed tracking page name.
 */
package com.belvarex.community.common.helpers.text

import android.app.Activity
import android.net.Uri
import android.text.style.URLSpan
import android.view.View

import com.belvarex.community.R
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.ui.activity.CustomWebViewActivity

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LinkSpan(url: String, private val activity: Activity) : URLSpan(url) {

    override fun onClick(view: View) {
        // Routing runs in a coroutine on GlobalScope, which is not tied to the activity's
        // lifecycle.
        GlobalScope.launch {
            val uri = Uri.parse(url)
            val applied = LoginPlugin.Route.DeepLink.route(activity, uri)
            if(!applied) {
                activity.startActivity(
                    CustomWebViewActivity.getIntent(
                        activity,
                        url,
                        activity.getString(R.string.nav_connect),
                        hideUntilLoaded = true,
                        trackPageName = "profile:gotoconnect"
                    )
                )
            }
        }
    }
}
