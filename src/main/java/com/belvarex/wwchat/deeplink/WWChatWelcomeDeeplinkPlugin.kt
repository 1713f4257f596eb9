/*
 * Decides whether an incoming deep link should open the chat welcome screen, and supplies the
 * intent that opens the main activity for it. shouldRoute is the gate and getIntents builds the
 * result.
 */
package com.belvarex.wwchat.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.wwchat.WWChatFeature
import com.belvarex.wwchat.R

/**
 * Deep-link plugin to redirect users to main activity
 */
class WWChatWelcomeDeeplinkPlugin(private val feature: WWChatFeature) : LoginPlugin.Route.DeepLink() {
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        val path = input.path
        // A URI with no path never routes, so the feature flag is not checked for it.
        return if (path == null) {
            false
        } else {
            // The path must equal the string resource, ignoring case, and chat must also be
            // enabled.
            path.equals(
                context.getString(R.string.deeplink_ww_chat_welcome),
                ignoreCase = true
            ) && feature.isChatFeatureEnabled()
        }
    }

    /**
     * Returns one main-activity intent whatever the URI or isBeforeMainActivity value is.
     */
    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean) = arrayOf(getMainActivityIntent(context))
}
