/*
 * Sends deep links whose path names the Mindset Hub to that screen, opened through MoleActivity
 * with the "mindset-hub" slug. shouldRoute decides whether a URI is handled, and getIntents then
 * builds the intents to launch.
 */
package com.belvarex.mindset

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.mole.MoleActivity
import com.belvarex.mole.MoleSlug

/**
 * A [LoginPlugin.Route.DeepLink] used to load the Mindset Hub through a deep link.
 */
object MindsetDeepLinkPlugin : LoginPlugin.Route.DeepLink() {
    /**
     * A null path gives false; either the current or the compat path string matches, ignoring
     * case.
     */
    override fun shouldRoute(context: Context, input: Uri): Boolean =
        input.path?.equals(context.getString(R.string.deeplink_mindset), ignoreCase = true) == true ||
                input.path?.equals(
                    context.getString(R.string.deeplink_mindset_compat),
                    ignoreCase = true
                ) == true

    override suspend fun getIntents(
        context: Context,
        input: Uri,
        isBeforeMainActivity: Boolean
    ): Array<Intent> {
        val mindsetHub = MoleActivity.getIntent(context, MoleSlug("mindset-hub"))
        return if (isBeforeMainActivity) {
            // Before the main activity exists, its intent goes ahead of the hub's so that both are
            // launched.
            val mainActivity = getMainActivityIntent(context)
            arrayOf(mainActivity, mindsetHub)
        } else {
            arrayOf(mindsetHub)
        }
    }
}
