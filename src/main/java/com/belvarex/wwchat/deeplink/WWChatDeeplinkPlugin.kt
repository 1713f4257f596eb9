/*
 * Routes deep links whose path exactly equals the configured chat path, ignoring case, but only
 * while the injected chat feature is enabled. It opens the chat landing screen flagged to navigate
 * into chat, with the main activity intent placed first when the app has not yet reached it.
 */
package com.belvarex.wwchat.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.plugin.LoginPlugin.Route.DeepLink
import com.belvarex.foundation.wwchat.WWChatFeature
import com.belvarex.wwchat.R
import com.belvarex.wwchat.chat.presentation.ChatLandingActivity

class WWChatDeeplinkPlugin(private val feature: WWChatFeature) : LoginPlugin.Route.DeepLink() {
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        return input.path?.equals(
            `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_ww_chat),
            true
        ) == true && feature.isChatFeatureEnabled()
    }

    override suspend fun getIntents(
        context: Context,
        input: Uri,
        isBeforeMainActivity: Boolean
    ): Array<Intent> {
        val chatIntent = ChatLandingActivity.newIntent(context).apply {
            // This re-checks the same path match, so a call that skipped shouldRoute gets a
            // landing intent without the navigate flag.
            if (input.path?.equals(
                    `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_ww_chat),
                    true
                ) == true
            ) {
                putExtra(
                    "navigate_into_chat",
                    true
                )
            }
        }
        // The main activity intent comes ahead of the chat intent only when routing happens before
        // the main activity.
        return if (isBeforeMainActivity) {
            arrayOf(DeepLink.getMainActivityIntent(context), chatIntent)
        } else {
            arrayOf(chatIntent)
        }
    }
}
