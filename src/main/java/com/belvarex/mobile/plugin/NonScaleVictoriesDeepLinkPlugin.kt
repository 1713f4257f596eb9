/*
 * Routes the non-scale-victories deep-link path to a web view that loads a URL from a string
 * resource and passes a fixed page name for tracking. When the link arrives before the main
 * activity, the main activity intent is returned ahead of the web view intent.
 */
package com.belvarex.mobile.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import com.belvarex.mobile.R

object NonScaleVictoriesDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    override fun shouldRoute(
        context: Context,
        input: Uri
    ): Boolean {
        // The path must match exactly, ignoring case. A null path returns false.
        return input.path
            ?.equals(context.getString(R.string.deeplink_non_scale_victories), ignoreCase = true) ?: false
    }

    override suspend fun getIntents(
        context: Context,
        input: Uri,
        isBeforeMainActivity: Boolean
    ): Array<Intent> {
        val url = context.getString(R.string.non_scale_victories_url)
        val eventFlow = "non_scale_victories"
        // Only context, url and trackPageName are passed, so every other parameter of getIntent
        // keeps its default.
        val webviewIntent = CustomWebViewActivity.getIntent(
            context = context,
            url = url,
            trackPageName = eventFlow
        )

        // The main activity intent goes first so it sits beneath the web view when both are
        // launched.
        return if (isBeforeMainActivity) {
            arrayOf(getMainActivityIntent(context), webviewIntent)
        } else {
            arrayOf(webviewIntent)
        }
    }
}
